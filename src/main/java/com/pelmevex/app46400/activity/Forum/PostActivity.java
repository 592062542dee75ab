/*
 * Shows one thread ("tid") as a server page in a com.tencent.smtt WebView. JavaScript is on, and
 * InjectedChromeClient is bound to QfWapJsScope, so the page's calls reach this activity as bus
 * events handled by the onEventMainThread methods. loadPage builds the URL from page, viewMaster
 * and order, so every navigation (share-dialog options, the jump dialog, after a reply) changes
 * those fields first and then calls loadPage. The reply bar opens on the page's reply events and
 * sends through ForumApi.replyThread to replyPid. totalPage and the share params only arrive from
 * the page after it has loaded.
 */
package com.pelmevex.app46400.activity.Forum;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmevex.app46400.MyApplication;
import com.pelmevex.app46400.R;
import com.pelmevex.app46400.activity.Forum.adapter.Forum_Post_EmojiPagerAdapter;
import com.pelmevex.app46400.activity.ReportActivity;
import com.pelmevex.app46400.api.ForumApi;
import com.pelmevex.app46400.api.UserApi;
import com.pelmevex.app46400.base.BaseActivity;
import com.pelmevex.app46400.common.AppUrls;
import com.pelmevex.app46400.common.QfResultCallback;
import com.pelmevex.app46400.emoji.OnSendClickListener;
import com.pelmevex.app46400.entity.SimpleReplyEntity;
import com.pelmevex.app46400.entity.ViewHistoryItemEntity;
import com.pelmevex.app46400.entity.forum.ForumReplyEntity;
import com.pelmevex.app46400.entity.forum.ForumShareEntity;
import com.pelmevex.app46400.event.post.Client_cancel_replyEvent;
import com.pelmevex.app46400.event.post.Client_comment_userEvent;
import com.pelmevex.app46400.event.post.Client_follow_userEvent;
import com.pelmevex.app46400.event.post.Client_get_paramsEvent;
import com.pelmevex.app46400.event.post.Client_get_totalpageEvent;
import com.pelmevex.app46400.event.post.Client_ping_threadEvent;
import com.pelmevex.app46400.event.post.Client_report_userpingEvent;
import com.pelmevex.app46400.event.post.RewardTopListEvent;
import com.pelmevex.app46400.js.InjectedChromeClient;
import com.pelmevex.app46400.js.QfWapJsScope;
import com.pelmevex.app46400.wedgit.dialog.DialogForumJumpPage;
import com.pelmevex.app46400.wedgit.dialog.RewardListDialog;
import com.pelmevex.app46400.wedgit.share.ForumShareDialog;
import com.squareup.okhttp.Request;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 帖子详情：服务器的帖子网页，QfWapJsScope 是它调用客户端的桥，这里接收桥发出的各个事件
 */
public class PostActivity extends BaseActivity implements OnSendClickListener {

    @Bind(R.id.webview)
    WebView webView;
    @Bind(R.id.ll_reply)
    LinearLayout ll_reply;
    @Bind(R.id.et_reply)
    EditText et_reply;
    @Bind(R.id.btn_send)
    Button btn_send;
    @Bind(R.id.vp_emoji)
    ViewPager vp_emoji;

    private String tid;
    /**
     * 当前页、总页数；只看楼主、倒序：1 是
     */
    private int page = 1, totalPage = 1, viewMaster, order;
    /**
     * 回复的楼层，"0" 为回复楼主
     */
    private String replyPid = "0";
    /**
     * 回复后正序要显示最后一页：回复可能新开了一页，网页传来新的总页数时再跳到那页
     */
    private boolean toLastPage;
    /**
     * Stays null until the page sends its parameters; the share dialog waits for it, and following
     * reads the author id from it.
     */
    private Client_get_paramsEvent params;
    /**
     * Ensures one history record per opening of this screen, even though every reload sends the
     * parameters again.
     */
    private boolean historySaved;
    private ForumApi<ForumReplyEntity> forumApi = new ForumApi<>();
    private UserApi<SimpleReplyEntity> userApi = new UserApi<>();

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_post);
        setSlidrCanBack();
        ButterKnife.bind(this);
        tid = getIntent().getStringExtra("tid");
        // JavaScript must be on for the page to reach the QfWapJsScope bridge.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new InjectedChromeClient(QfWapJsScope.class));
        vp_emoji.setAdapter(new Forum_Post_EmojiPagerAdapter(getSupportFragmentManager()));
        loadPage();
    }

    @Override
    protected void setAppTheme() {
    }

    /**
     * 只有前台的帖子页接收网页的事件（打开的另一个帖子页的事件不归这里）
     */
    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.getBus().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyApplication.getBus().unregister(this);
    }

    /**
     * 按当前页、只看楼主、倒序加载帖子网页；登录后带上 token，网页据此显示关注状态
     */
    private void loadPage() {
        Map<String, String> headers = new HashMap<>();
        if (MyApplication.getInstance().isLogin()) {
            headers.put("token", "" + MyApplication.getInstance().getUserDataEntity().getLogin_token());
        }
        // The URL is FORUM_POST_DETAIL followed by the tid and three parameters. For example, tid
        // "123" at page 2, viewMaster 0 and order 1 appends "123&page=2&viewmaster=0&order=1".
        webView.loadUrl(AppUrls.FORUM_POST_DETAIL + tid + "&page=" + page + "&viewmaster=" + viewMaster + "&order=" + order, headers);
    }

    /**
     * The binder wires these four ids to this method through its shared debouncing listener.
     */
    @OnClick({R.id.rl_finish, R.id.tv_more, R.id.imv_emoji, R.id.btn_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.tv_more:
                showShareDialog();
                break;
            case R.id.imv_emoji:
                vp_emoji.setVisibility(vp_emoji.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.btn_send:
                // The send button takes the same onClickSendButton path that the
                // OnSendClickListener interface exposes.
                onClickSendButton(et_reply.getText());
                break;
        }
    }

    private void showShareDialog() {
        // 网页加载完才传来帖子的分享参数
        if (params == null) {
            return;
        }
        ForumShareEntity shareEntity = new ForumShareEntity(tid, params.getThreadTitle(), params.getSharelink(),
                params.getSharecontent(), params.getShareimg(), 0);
        shareEntity.setViewMaster(viewMaster);
        shareEntity.setOrder(order);
        new ForumShareDialog(this, shareEntity).addOnDialogCliclListener(new ForumShareDialog.OnDialogCliclListener() {
            @Override
            public void onRefresh() {
                loadPage();
            }

            @Override
            public void onOrderDesc(int currentOrder) {
                // Each option toggles its flag (1 becomes 0, anything else becomes 1) and goes
                // back to page 1. For example, viewMaster 0 becomes 1 and page 1 of the starter's
                // floors loads.
                order = currentOrder == 1 ? 0 : 1;
                page = 1;
                loadPage();
            }

            @Override
            public void onViewMaster(int currentViewMaster) {
                // Filtering by the thread starter changes the page count, so page is reset before
                // reloading.
                viewMaster = currentViewMaster == 1 ? 0 : 1;
                page = 1;
                loadPage();
            }

            @Override
            public void onJumpPage() {
                showJumpPage();
            }
        });
    }

    private void showJumpPage() {
        final DialogForumJumpPage dialog = new DialogForumJumpPage(this);
        // Shows the position as it is now, for example "当前第2/5页".
        dialog.getCurrentPage().setText("当前第" + page + "/" + totalPage + "页");
        dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int jump;
                try {
                    // Input that is not a number becomes 0, so it falls into the range error. With
                    // totalPage 5, "7" and "abc" are both rejected and the dialog stays open; "3"
                    // loads page 3 and closes it.
                    jump = Integer.parseInt(dialog.getEditText().getText().toString().trim());
                } catch (NumberFormatException e) {
                    jump = 0;
                }
                if (jump < 1 || jump > totalPage) {
                    Toast.makeText(mContext, "请输入1到" + totalPage + "之间的页码", Toast.LENGTH_SHORT).show();
                } else {
                    page = jump;
                    loadPage();
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    private void showReply(String pid, String hint) {
        // replyPid stays set after hideReply; every reply event sets it again before the bar
        // opens.
        replyPid = pid;
        et_reply.setHint(hint);
        ll_reply.setVisibility(View.VISIBLE);
        et_reply.requestFocus();
    }

    private void hideReply() {
        ll_reply.setVisibility(View.GONE);
        vp_emoji.setVisibility(View.GONE);
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(et_reply.getWindowToken(), 0);
    }

    @Override
    public void onClickSendButton(Editable speak) {
        forumApi.replyThread(tid, replyPid, speak.toString(), new QfResultCallback<ForumReplyEntity>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // The button is disabled for as long as the request runs and turned back on in
                // onAfter, so a second tap can't send the reply twice.
                btn_send.setEnabled(false);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                btn_send.setEnabled(true);
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                Toast.makeText(mContext, getString(R.string.http_request_failed), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(ForumReplyEntity response) {
                super.onResponse(response);
                // The server's text is shown whether the reply was accepted or refused.
                Toast.makeText(mContext, response.getText(), Toast.LENGTH_SHORT).show();
                if (response.getRet() == 0) {
                    et_reply.setText("");
                    hideReply();
                    // 新回复在倒序的第一页、正序的最后一页
                    toLastPage = order == 0;
                    // With order 1 the reply is on page 1; with order 0 the last known page is
                    // loaded. For example, with totalPage 3 in ascending order, page 3 loads; if
                    // the reply opened a fourth page, the total-page event moves on to it.
                    page = order == 1 ? 1 : totalPage;
                    loadPage();
                }
            }
        });
    }

    /**
     * 网页传来帖子参数：留作分享；第一次收到时记一条浏览历史
     */
    public void onEventMainThread(Client_get_paramsEvent event) {
        params = event;
        // A history record is only written when the user is logged in. historySaved is set before
        // saving, so later parameter events skip this.
        if (!historySaved && MyApplication.getInstance().isLogin()) {
            historySaved = true;
            new ViewHistoryItemEntity(MyApplication.getInstance().getUid(), 1, tid, event.getThreadTitle(), System.currentTimeMillis()).save();
        }
    }

    public void onEventMainThread(Client_get_totalpageEvent event) {
        // toLastPage is used up by the first total-page event after a reply. For example, page 3
        // loads, the page reports 4, and page 4 loads once; the flag is then cleared so later
        // loads don't jump.
        totalPage = event.getTotalpage();
        if (toLastPage && page < totalPage) {
            page = totalPage;
            loadPage();
        }
        toLastPage = false;
    }

    /**
     * 关注或取消关注楼主，成功后把新的关注状态交回网页
     */
    public void onEventMainThread(final Client_follow_userEvent event) {
        // The new follow state is handed back to the page only when the server accepts the
        // request; on an error the page keeps its old state.
        userApi.followUser("" + params.getAuthorid(), event.getIsFollow(), new QfResultCallback<SimpleReplyEntity>() {
            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                Toast.makeText(mContext, getString(R.string.http_request_failed), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(SimpleReplyEntity response) {
                super.onResponse(response);
                Toast.makeText(mContext, response.getText(), Toast.LENGTH_SHORT).show();
                if (response.getRet() == 0) {
                    event.getJsCallback().apply(event.getIsFollow());
                }
            }
        });
    }

    public void onEventMainThread(Client_ping_threadEvent event) {
        // Passing "0" means the reply goes to the thread starter rather than to a floor.
        showReply("0", "说点什么吧");
    }

    public void onEventMainThread(Client_comment_userEvent event) {
        // Replying to a floor stores its pid and shows the author's name as the hint.
        showReply(event.getPid(), "回复 " + event.getR_author());
    }

    public void onEventMainThread(Client_cancel_replyEvent event) {
        hideReply();
    }

    public void onEventMainThread(Client_report_userpingEvent event) {
        Intent intent = new Intent(this, ReportActivity.class);
        // The report screen gets the author id, the tid and the pid, each parsed from a string to
        // an int.
        intent.putExtra(ReportActivity.USER_ID, Integer.parseInt(event.getR_authorid()));
        intent.putExtra(ReportActivity.BELONG_TYPE, 1);
        intent.putExtra(ReportActivity.BELONG_ID, Integer.parseInt(tid));
        intent.putExtra(ReportActivity.EXTEND_ID, Integer.parseInt(event.getPid()));
        startActivity(intent);
    }

    public void onEventMainThread(RewardTopListEvent event) {
        Bundle bundle = new Bundle();
        // The reward list dialog gets the tid as an int under "id", and its arguments are set
        // before it is shown.
        bundle.putInt("id", Integer.parseInt(tid));
        bundle.putInt("type", 1);
        RewardListDialog dialog = new RewardListDialog();
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "rewardList");
    }
}
