/*
 * Runs the chat-detail screen for one other user, whose uid and avatar URL arrive as intent
 * extras. From it the user can open that person's home page or a report form, clear the local
 * conversation, and add or remove the user from the blacklist. A blacklist change first goes to
 * the server through ChatApi, then updates the chat SDK's local blacklist and swaps the two state
 * icons. imv_open being visible is the shared flag for "blacklisted". It is set at start-up from
 * the local blacklist via a Handler message and read on every blacklist click. One ProgressDialog
 * is shared by both blacklist requests, and its message is replaced before each one is shown.
 */
package com.pelmevex.app46400.activity.Chat;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelmevex.app46400.MyApplication;
import com.pelmevex.app46400.R;
import com.pelmevex.app46400.activity.LoginActivity;
import com.pelmevex.app46400.activity.My.PersonHomeActivity;
import com.pelmevex.app46400.activity.ReportActivity;
import com.pelmevex.app46400.api.ChatApi;
import com.pelmevex.app46400.base.BaseActivity;
import com.pelmevex.app46400.common.QfResultCallback;
import com.pelmevex.app46400.entity.chat.Chat_BadManEntity;
import com.pelmevex.app46400.wedgit.Custom2btnDialog;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.okhttp.Request;

import java.util.List;

public class ChatDetailActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.ll_chatdetail)
    View ll_chatdetail;
    @Bind(R.id.rl_finish)
    RelativeLayout rl_finish;
    @Bind(R.id.tv_chatdetail_title)
    TextView tv_chatdetail_title;
    @Bind(R.id.civ_headimg)
    SimpleDraweeView civ_headimg;

    @Bind(R.id.rel_home)
    RelativeLayout rel_home;

    @Bind(R.id.rel_jubao)
    RelativeLayout rel_jubao;
    @Bind(R.id.rel_black)
    RelativeLayout rel_black;
    @Bind(R.id.rel_clear)
    RelativeLayout rel_clear;
    @Bind(R.id.imv_open)
    ImageView imv_open;
    @Bind(R.id.imv_close)
    ImageView imv_close;
    /**
     * Avatar URL taken from the "headimg" extra in init.
     */
    private String headimg = "";
    /**
     * Other user's id from the "uid" extra; every action on this screen targets it.
     */
    private String uid = "";
    /**
     * Created at the end of init, and again on demand if it is still null when a blacklist request
     * starts.
     */
    private ChatApi<Chat_BadManEntity> api;
    private ProgressDialog blacklistDialog;

    /**
     * setContentView must run before ButterKnife.bind, or the required views cannot be found.
     * Listeners are attached before the blacklist lookup posts its icon update.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_chatdetail);
        ButterKnife.bind(this);
        setSlidrCanBack();
        headimg = getIntent().getStringExtra("headimg");
        uid = getIntent().getStringExtra("uid");

        // For the fixed service-account uid the clear and blacklist rows are hidden, so neither
        // action can be started for that user.
        if (uid.equals(getResources().getString(R.string.hxadmin_uid))) {//固定的客服uid
            rel_clear.setVisibility(View.GONE);
            rel_black.setVisibility(View.GONE);
        } else {
            rel_clear.setVisibility(View.VISIBLE);
            rel_black.setVisibility(View.VISIBLE);
        }
        // Built once here; each blacklist request overwrites the message before showing it.
        blacklistDialog = new ProgressDialog(mContext);
        blacklistDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        blacklistDialog.setMessage("正在关注...");
        setData();
        setListener();

        getBlackList();

        api = new ChatApi<>();
    }

    /**
     * Scans the SDK's local blacklist and stops at the first entry equal to uid. When there is no
     * match, or the list is empty, the icons keep their layout defaults.
     */
    private void getBlackList() {
        List<String> blacklist = EMContactManager.getInstance().getBlackListUsernames();
        for (int i = 0; i < blacklist.size(); i++) {
            if (uid.equals(blacklist.get(i))) {
                // Sent through the handler, so the icon change runs on a later pass of the main
                // looper, after init returns.
                handler.sendEmptyMessage(1);
                break;
            }
        }
    }

    private void setData() {
        tv_chatdetail_title.setText("聊天详情");
        // Concatenation keeps Uri.parse from receiving null; a missing extra becomes the text
        // "null".
        civ_headimg.setImageURI(Uri.parse("" + headimg));
    }

    /**
     * Only the five rows get this listener; the two icons are display only and report blacklist
     * state.
     */
    private void setListener() {
        rl_finish.setOnClickListener(this);
        rel_home.setOnClickListener(this);
        rel_jubao.setOnClickListener(this);
        rel_black.setOnClickListener(this);
        rel_clear.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.rel_home:

                // A logged-out user is sent to login instead of the home page.
                if (MyApplication.getInstance().isLogin()) {
                    Intent personHomeIntent = new Intent(this, PersonHomeActivity.class);
                    personHomeIntent.putExtra("uid", "" + uid);
                    startActivity(personHomeIntent);

                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rel_jubao:
                try {
                    Intent intent = new Intent(this, ReportActivity.class);
                    // A uid that is not a plain integer, such as "abc", throws
                    // NumberFormatException here. It is caught below, so the report screen simply
                    // does not open.
                    intent.putExtra("user_id", Integer.valueOf(uid));
                    intent.putExtra("belong_type", 3);
                    startActivity(intent);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rel_black:
                if (imv_open.getVisibility() == View.VISIBLE) {//开的图标可见表示已在黑名单中,点击则移出黑名单
                    removeOutBlacklist(uid);
                } else {
                    addUserToBlacklist(uid);
                }
                break;
            case R.id.rel_clear:
                createClearHistoryDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 加入到黑名单
     *
     * @param username
     */
    private void addUserToBlacklist(final String username) {
        // Both texts are resolved before the request, so the callbacks only reuse them.
        final String successText = getResources().getString(R.string.Move_into_blacklist_success);
        final String failureText = getResources().getString(R.string.Move_into_blacklist_failure);
        if (api == null) {
            api = new ChatApi<>();
        }
        // "0" is the value this screen sends when adding; removal sends "1".
        api.requestBADMAN("0", username, new QfResultCallback<Chat_BadManEntity>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);


                // A failure to show the dialog is only printed, and the request still proceeds.
                try {
                    blacklistDialog.setMessage("正在加入黑名单...");
                    blacklistDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e) {
                // A network error only dismisses the dialog; icons and the local blacklist stay as
                // they were.
                super.onError(request, e);
                try {
                    if (blacklistDialog.isShowing()) {
                        blacklistDialog.dismiss();
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

            }


            @Override
            public void onResponse(Chat_BadManEntity response) {
                super.onResponse(response);


                // Only ret 0 counts as server success. The dialog is dismissed first, and the
                // icons change only after the SDK call succeeds.
                if (response.getRet() == 0) {
                    try {
                        try {
                            if (blacklistDialog.isShowing()) {
                                blacklistDialog.dismiss();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        EMContactManager.getInstance().addUserToBlackList(username, false);

                        imv_open.setVisibility(View.VISIBLE);
                        imv_close.setVisibility(View.INVISIBLE);


                        Toast.makeText(ChatDetailActivity.this, successText, Toast.LENGTH_LONG).show();
                    } catch (EaseMobException e) {
                        // If the local SDK add fails after server success, the icons are reset to
                        // not-blacklisted and the failure text is shown.
                        imv_open.setVisibility(View.INVISIBLE);
                        imv_close.setVisibility(View.VISIBLE);
                        e.printStackTrace();
                        Toast.makeText(ChatDetailActivity.this, failureText, Toast.LENGTH_LONG).show();
                    }
                } else {

                    // Any non-zero ret shows the server's text; the icons and local list are left
                    // untouched.
                    Toast.makeText(mContext, response.getText() + "", Toast.LENGTH_SHORT).show();
                    try {
                        if (blacklistDialog.isShowing()) {
                            blacklistDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    /**
     * 把某一用户移出黑名单
     *
     * @param tobeRemoveUser
     */
    private void removeOutBlacklist(final String tobeRemoveUser) {
        if (api == null) {
            api = new ChatApi<>();
        }
        api.requestBADMAN("1", tobeRemoveUser, new QfResultCallback<Chat_BadManEntity>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                try {
                    blacklistDialog.setMessage("正在移出黑名单...");
                    blacklistDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                try {
                    if (blacklistDialog.isShowing()) {
                        blacklistDialog.dismiss();
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

            }


            @Override
            public void onResponse(Chat_BadManEntity response) {
                // Unlike the add path, ret is never checked here, so any parsed response leads to
                // the local removal below.
                super.onResponse(response);
                try {
                    if (blacklistDialog.isShowing()) {
                        blacklistDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //服务器不影响本地操作
                try {
                    // The icons switch to not-blacklisted only if this SDK call succeeds.
                    EMContactManager.getInstance().deleteUserFromBlackList(tobeRemoveUser);

                    imv_open.setVisibility(View.INVISIBLE);
                    imv_close.setVisibility(View.VISIBLE);

                    Toast.makeText(ChatDetailActivity.this, "移出黑名单成功", Toast.LENGTH_LONG).show();
                } catch (EaseMobException e) {
                    e.printStackTrace();
                    // Posted through runOnUiThread, so the revert to the blacklisted icons runs on
                    // the main thread whichever thread delivered the response.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            imv_open.setVisibility(View.VISIBLE);
                            imv_close.setVisibility(View.INVISIBLE);
                            Toast.makeText(ChatDetailActivity.this, "移出黑名单失败", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        });

    }

    /**
     * Shows a two-button confirmation. Only the OK button clears the SDK conversation for uid,
     * while cancel or a touch outside just closes it.
     */
    private void createClearHistoryDialog() {
        final Custom2btnDialog dialog = new Custom2btnDialog(mContext,
                R.style.DialogTheme);
        dialog.setCanceledOnTouchOutside(true);
        dialog.showInfo("是否确定清空记录?",
                mContext.getString(R.string.sure),
                mContext.getString(R.string.cancel));
        dialog.getOkButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EMChatManager.getInstance().clearConversation(uid);
                dialog.dismiss();
            }
        });
        dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Left empty, so this screen applies no theme of its own here.
     */
    @Override
    protected void setAppTheme() {

    }

    /**
     * Back simply closes the screen, the same as the rl_finish row.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Only what 1 is handled; it marks the user as blacklisted by showing imv_open and hiding
     * imv_close.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    imv_open.setVisibility(View.VISIBLE);
                    imv_close.setVisibility(View.INVISIBLE);
                    break;

                default:
                    break;
            }

        }
    };
}
