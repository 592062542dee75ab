/*
 * Shows one pai post loaded by its id and handles the actions on it. getData fetches the post into
 * pai, and showPai renders it. Every server action passes a done callback keyed by an action
 * constant, which on success updates pai, isCollect or the share dialog and redraws. Most taps
 * wait until pai is loaded, and like, send and collect first send the user to the login page when
 * nobody is logged in.
 */
package com.pelmevex.app46400.activity.Pai;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelmevex.app46400.MyApplication;
import com.pelmevex.app46400.R;
import com.pelmevex.app46400.activity.LoginActivity;
import com.pelmevex.app46400.activity.Pai.adapter.Pai_detail_EmojiPagerAdapter;
import com.pelmevex.app46400.activity.ReportActivity;
import com.pelmevex.app46400.api.PaiApi;
import com.pelmevex.app46400.base.BaseActivity;
import com.pelmevex.app46400.common.AppUrls;
import com.pelmevex.app46400.common.QfResultCallback;
import com.pelmevex.app46400.entity.SimpleReplyEntity;
import com.pelmevex.app46400.entity.ViewHistoryItemEntity;
import com.pelmevex.app46400.entity.pai.PaiDetailEntity;
import com.pelmevex.app46400.entity.pai.PaiRecommendEntity;
import com.pelmevex.app46400.event.PaiDeleteEvent;
import com.pelmevex.app46400.util.MatcherStringUtils;
import com.pelmevex.app46400.util.Utils;
import com.pelmevex.app46400.wedgit.AutoSquaredUpFour;
import com.pelmevex.app46400.wedgit.dialog.PaiReplyDialog;
import com.pelmevex.app46400.wedgit.share.ShareDialog;
import com.squareup.okhttp.Request;

/**
 * 拍拍详情：作者、内容、图片、赞和评论；点评论弹出复制/举报；底部回复框带表情；
 * 更多 -> 分享，可举报、收藏，自己的拍拍可删除。登录时打开记一条浏览历史
 */
public class PaiDetailActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.sdv_head)
    SimpleDraweeView sdv_head;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.imv_zan)
    ImageView imv_zan;
    @Bind(R.id.tv_zan_num)
    TextView tv_zan_num;
    @Bind(R.id.tv_content)
    TextView tv_content;
    @Bind(R.id.squareupfour)
    AutoSquaredUpFour squareupfour;
    @Bind(R.id.ll_replies)
    LinearLayout ll_replies;
    @Bind(R.id.et_reply)
    EditText et_reply;
    @Bind(R.id.vp_emoji)
    ViewPager vp_emoji;

    /**
     * Action keys for done; DELETE is handled by the default branch there.
     */
    private static final int LIKE = 1, REPLY = 2, COLLECT = 3, DELETE = 4;
    private PaiApi<SimpleReplyEntity> paiApi = new PaiApi<>();
    /**
     * The latest share dialog shown; done updates or dismisses this one for COLLECT and DELETE.
     */
    private ShareDialog shareDialog;
    /**
     * Post id from the "id" extra, used as a string in every request.
     */
    private String id;
    private PaiDetailEntity.DataEntity pai;
    /**
     * Collect state kept apart from pai: 1 when collected, and toggled by 1 - isCollect on
     * success.
     */
    private int isCollect;
    /**
     * Keeps the history entry to one per screen, even though getData runs again after each reply.
     */
    private boolean historySaved;

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pai_detail);
        ButterKnife.bind(this);
        setSlidrCanBack();
        id = getIntent().getStringExtra("id");
        vp_emoji.setAdapter(new Pai_detail_EmojiPagerAdapter(getSupportFragmentManager()));
        // These buttons are looked up with findViewById rather than bound fields; all of them
        // share onClick.
        for (int v : new int[]{R.id.btn_back, R.id.tv_more, R.id.ll_zan, R.id.imv_emoji, R.id.btn_send}) findViewById(v).setOnClickListener(this);
        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoadingView.showLoading();
                getData();
            }
        });
        mLoadingView.showLoading();
        getData();
    }

    @Override
    protected void setAppTheme() {
    }

    @Override
    public void onClick(View v) {
        // Back and the emoji toggle work before the post loads; every later branch needs pai. More
        // needs no login, while like and send go through toLogin first.
        if (v.getId() == R.id.btn_back) {
            finish();
        } else if (v.getId() == R.id.imv_emoji) {
            vp_emoji.setVisibility(vp_emoji.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (pai == null) {
            // 还没加载出来
        } else if (v.getId() == R.id.tv_more) {
            showShareDialog();
        } else if (!toLogin()) {
            if (v.getId() == R.id.ll_zan) {
                paiApi.requestPaiLike(id, 2, done(LIKE));
            } else {
                // Sends the field's text unchanged; on success done(REPLY) clears it.
                paiApi.replyPai(id, et_reply.getText().toString(), done(REPLY));
            }
        }
    }

    /**
     * 未登录时打开登录页
     */
    private boolean toLogin() {
        // Returns true when it opened the login page, so callers skip their action; false means a
        // user is logged in.
        if (MyApplication.getInstance().isLogin()) {
            return false;
        }
        startActivity(new Intent(mContext, LoginActivity.class));
        return true;
    }

    private void getData() {
        // A separate PaiApi instance is used because this one is typed for PaiDetailEntity. Errors
        // only switch to the failed state, from which the retry listener calls this again.
        new PaiApi<PaiDetailEntity>().getPaiDetail(id, new QfResultCallback<PaiDetailEntity>() {
            @Override
            public void onError(Request request, Exception e) {
                mLoadingView.showFailed();
            }

            @Override
            public void onResponse(PaiDetailEntity response) {
                if (response.getRet() != 0) {
                    Toast.makeText(mContext, "" + response.getText(), Toast.LENGTH_SHORT).show();
                    mLoadingView.showFailed();
                    return;
                }
                mLoadingView.dismissLoadingView();
                // pai and isCollect are replaced together on each load, so a reload after a reply
                // also resets the collect state to the server's.
                pai = response.getData();
                isCollect = pai.getIs_collect();
                showPai();
            }
        });
    }

    private void showPai() {
        sdv_head.setImageURI(Uri.parse("" + pai.getAvatar()));
        tv_name.setText("" + pai.getNickname());
        tv_content.setText(MatcherStringUtils.getQianFanContent(mContext, tv_content, pai.getContent()));
        showLike();
        squareupfour.setVisibility(pai.getImages().size() > 0 ? View.VISIBLE : View.GONE);
        squareupfour.setDatas(pai.getImages());
        // Cleared first, so a reload after posting a reply rebuilds the list instead of adding to
        // it.
        ll_replies.removeAllViews();
        for (final PaiRecommendEntity.DataEntity.ListEntity.RepliesEntity reply : pai.getReplies()) {
            TextView view = new TextView(mContext);
            int padding = Utils.dp2px(mContext, 8);
            view.setPadding(0, padding, 0, padding);
            // Each row shows nickname, a full-width colon and the content, passed through
            // getQianFanContent like the post text.
            view.setText(MatcherStringUtils.getQianFanContent(mContext, view, reply.getNickname() + "：" + reply.getContent()));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showReplyDialog(reply);
                }
            });
            ll_replies.addView(view);
        }
        // Saved once, on the first render while logged in; if nobody was logged in then, a later
        // login and reload can still save it.
        if (!historySaved && MyApplication.getInstance().isLogin()) {
            historySaved = true;
            new ViewHistoryItemEntity(MyApplication.getInstance().getUid(), 2, id, pai.getContent(), System.currentTimeMillis()).save();
        }
    }

    private void showLike() {
        // is_liked 1 shows the liked icon; any other value shows the plain one.
        imv_zan.setImageResource(pai.getIs_liked() == 1 ? R.mipmap.icon_pai_already_zan : R.mipmap.icon_zan);
        tv_zan_num.setText("" + pai.getLike_num());
    }

    private void showReplyDialog(final PaiRecommendEntity.DataEntity.ListEntity.RepliesEntity reply) {
        // Copy puts only the reply's content, without the nickname, on the clipboard; report
        // passes the reply's author and the reply id.
        final PaiReplyDialog dialog = new PaiReplyDialog(this, reply.getId());
        dialog.setOnCopyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                clipboardManager.setPrimaryClip(ClipData.newPlainText("label", reply.getContent()));
                Toast.makeText(mContext, "复制成功", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
        dialog.setOnReportListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report(reply.getUser_id(), reply.getId());
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 举报这条拍拍（extendId 0）或它的一条评论
     */
    private void report(int userId, int extendId) {
        // The post id goes in as an int, so id must parse as a decimal number or Integer.parseInt
        // throws.
        Intent intent = new Intent(this, ReportActivity.class);
        intent.putExtra(ReportActivity.USER_ID, userId);
        intent.putExtra(ReportActivity.BELONG_TYPE, 2);
        intent.putExtra(ReportActivity.BELONG_ID, Integer.parseInt(id));
        intent.putExtra(ReportActivity.EXTEND_ID, extendId);
        startActivity(intent);
    }

    private void showShareDialog() {
        // A new dialog is made each time, and the field is overwritten, so done acts on the one
        // most recently shown.
        shareDialog = new ShareDialog(this);
        // The first image's url is shared, or an empty string for a post without images.
        String image = pai.getImages().isEmpty() ? "" : pai.getImages().get(0).getUrl();
        shareDialog.showDialog(id, pai.getNickname() + "的拍拍", AppUrls.PAI_SHARE + "?id=" + id, pai.getContent(), image, 1);
        shareDialog.setReportVisibility(View.VISIBLE);
        shareDialog.setCollectVisibility(View.VISIBLE);
        shareDialog.setCollectStatus(isCollect);
        // Delete is shown only when the post's user id equals the logged-in uid.
        if (pai.getUser_id() == MyApplication.getInstance().getUid()) {
            shareDialog.setDeleteVisibility(View.VISIBLE);
        }
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Report and delete are matched first; any other button, which is collect, needs a
                // login. Delete closes nothing itself: done(DELETE) dismisses the dialog and
                // finishes only after the server agrees.
                if (v == shareDialog.getReportButton()) {
                    report(pai.getUser_id(), 0);
                    shareDialog.dismiss();
                } else if (v == shareDialog.getDeleteButton()) {
                    paiApi.deletePai(id, done(DELETE));
                } else if (!toLogin()) {
                    paiApi.collectPai(id, done(COLLECT));
                }
            }
        };
        for (View v : new View[]{shareDialog.getReportButton(), shareDialog.getCollectButton(), shareDialog.getDeleteButton()}) v.setOnClickListener(onClick);
    }

    /**
     * 赞、评论、收藏、删除的回复：提示服务器的话，成功后更新页面；删除后各列表移除这条，页面关闭
     */
    private QfResultCallback<SimpleReplyEntity> done(final int action) {
        // Both outcomes show a message, and state changes only when ret is 0, so a refused request
        // leaves pai and the dialog as they were.
        return new QfResultCallback<SimpleReplyEntity>() {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(mContext, R.string.http_request_failed, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(SimpleReplyEntity response) {
                Toast.makeText(mContext, "" + response.getText(), Toast.LENGTH_SHORT).show();
                if (response.getRet() != 0) {
                    return;
                }
                switch (action) {
                    case LIKE:
                        // Toggles between 0 and 1, then moves the count by the new state. For
                        // example, not liked with 5 likes becomes liked with 6, and unliking at 6
                        // gives 5.
                        pai.setIs_liked(1 - pai.getIs_liked());
                        pai.setLike_num(pai.getLike_num() + (pai.getIs_liked() == 1 ? 1 : -1));
                        showLike();
                        break;
                    case REPLY:
                        et_reply.setText("");
                        vp_emoji.setVisibility(View.GONE);
                        // The whole post is fetched again, so the new reply appears in the rebuilt
                        // list.
                        getData();
                        break;
                    case COLLECT:
                        isCollect = 1 - isCollect;
                        shareDialog.setCollectStatus(isCollect);
                        break;
                    default:
                        // The event carries the id of the deleted post; the dialog is dismissed
                        // before the activity finishes.
                        MyApplication.getBus().post(new PaiDeleteEvent(id));
                        shareDialog.dismiss();
                        finish();
                }
            }
        };
    }
}
