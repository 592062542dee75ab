/*
 * A bottom sheet for a forum post with two horizontal lists, one of share targets and one of
 * post-management actions. The constructor copies the forum entity into a WebviewShareEntity and
 * builds both adapters around one shared Handler. It then shows itself straight away. Adapters
 * post message codes to that Handler; every code except DISMISS_DIALOG first calls the registered
 * listener, if one is set, and then dismisses. The visibility toggles forward to the adapters, so
 * they act on a dialog that is already showing.
 */
package com.pelmevex.app46400.wedgit.share;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.pelmevex.app46400.R;
import com.pelmevex.app46400.common.AppUrls;
import com.pelmevex.app46400.entity.forum.ForumShareEntity;
import com.pelmevex.app46400.entity.webview.WebviewShareEntity;
import com.pelmevex.app46400.util.LogUtils;
import com.pelmevex.app46400.util.Utils;
import com.pelmevex.app46400.wedgit.share.adapter.ForumManageAdapter;
import com.pelmevex.app46400.wedgit.share.adapter.WebviewShareDialogAdapter;

public class ForumShareDialog extends Dialog {

    /**
     * These are the msg.what codes the handler switches on. A code of 1 only closes the dialog,
     * while 2 to 5 each map to exactly one OnDialogCliclListener callback before closing.
     */
    public static final int DISMISS_DIALOG = 1;
    public static final int FORUM_RELOAD = 2;
    public static final int FORUM_VIEW_MASTER = 3;
    public static final int FORUM_ORDER = 4;
    public static final int FORUM_JUMP_PAGE = 5;

    RecyclerView shareRecyclerView, forumRecyclerView;
    Button btn_cancel;
    private LinearLayout contentView;
    private Context mContext;
    private ForumShareEntity forumShareEntity;
    private WebviewShareEntity webShareEntity;
    private OnDialogCliclListener onDialogCliclListener;

    private WebviewShareDialogAdapter shareDialogAdapter;
    private ForumManageAdapter forumManageAdapter;

    public ForumShareDialog(Context context, ForumShareEntity shareEntity) {
        super(context, R.style.DialogTheme);
        contentView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_forum_share, null);
        setContentView(contentView);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        window.setLayout(Utils.screenWidth(context), LinearLayout.LayoutParams.WRAP_CONTENT);
        mContext = context;
        forumShareEntity = shareEntity;
        // The web share entity copies tid, title, link, content, image URL and source from the
        // forum entity, so the share adapter can treat a post like a web page. shareEntity must
        // therefore be non-null.
        webShareEntity = new WebviewShareEntity(shareEntity.getTid(),
                shareEntity.getTitle(), shareEntity.getLink(),
                shareEntity.getContent(), shareEntity.getImageUrl(),
                shareEntity.getFrom());
        // The share URL is the post-detail base plus the tid; for example, tid "123" gives
        // FORUM_POST_DETAIL + "123".
        webShareEntity.setWebviewUrl(AppUrls.FORUM_POST_DETAIL + shareEntity.getTid());
        LogUtils.e("ForumShareDialog", webShareEntity.toString() + "\n" + shareEntity.toString());
        setCanceledOnTouchOutside(true);
        initView();
        initShareView();
        // Because show() runs inside the constructor, callers should call addOnDialogCliclListener
        // right after constructing. A message handled with no listener set only dismisses the
        // dialog.
        show();
    }

    /**
     * 初始化view
     */
    private void initView() {
        shareRecyclerView = (RecyclerView) contentView.findViewById(R.id.share_recyclerView);
        forumRecyclerView = (RecyclerView) contentView.findViewById(R.id.forum_recyclerView);
        btn_cancel = (Button) contentView.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 初始化 RecyclerView
     */
    private void initShareView() {
        shareDialogAdapter = new WebviewShareDialogAdapter(mContext, handler);
        shareRecyclerView.setAdapter(shareDialogAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        shareRecyclerView.setLayoutManager(linearLayoutManager);
        shareRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The bitmap is passed separately from the entity, alongside it, to the share adapter.
        shareDialogAdapter.setWebviewShareEntity(webShareEntity, forumShareEntity.getBitmap());

        // The manage adapter receives the original forum entity, not the web copy, together with
        // the same handler as the share list.
        forumManageAdapter = new ForumManageAdapter(mContext, handler, forumShareEntity);
        forumRecyclerView.setAdapter(forumManageAdapter);
        LinearLayoutManager forumManageLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        forumRecyclerView.setLayoutManager(forumManageLinearLayoutManager);
        forumRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * A field initializer runs before the constructor body, so handler is already non-null when
     * initShareView passes it to both adapters. Handler(Callback) binds to the looper of the
     * thread that builds the dialog.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case DISMISS_DIALOG:
                    dismiss();
                    break;
                case FORUM_RELOAD:
                    if (onDialogCliclListener != null) {
                        onDialogCliclListener.onRefresh();
                    }
                    dismiss();
                    break;
                case FORUM_VIEW_MASTER:
                    if (onDialogCliclListener != null) {
                        // arg1 carries the value chosen in the manage list, and it is handed to
                        // the listener unchanged; FORUM_ORDER does the same.
                        onDialogCliclListener.onViewMaster(msg.arg1);
                    }
                    dismiss();
                    break;
                case FORUM_ORDER:
                    if (onDialogCliclListener != null) {
                        onDialogCliclListener.onOrderDesc(msg.arg1);
                    }
                    dismiss();
                    break;
                case FORUM_JUMP_PAGE:
                    if (onDialogCliclListener != null) {
                        onDialogCliclListener.onJumpPage();
                    }
                    dismiss();
                    break;
            }
            // Returning false lets Handler fall through to its own handleMessage, which does
            // nothing by default.
            return false;
        }
    });

    /**
     * Only one listener is held, and each call replaces the previous one. Passing null leaves
     * every action as a plain dismiss.
     */
    public void addOnDialogCliclListener(OnDialogCliclListener onDialogCliclListener) {
        this.onDialogCliclListener = onDialogCliclListener;
    }

    public interface OnDialogCliclListener {
        void onRefresh();

        void onOrderDesc(int currentOrder);

        void onViewMaster(int viewMaster);

        void onJumpPage();
    }

    /**
     * The share platforms and the copy item are hidden together so the two lists stay consistent;
     * showSharePalt reverses both.
     */
    public void hideSharePlat() {
        shareDialogAdapter.hideSharePlat();
        forumManageAdapter.hideCopoyItem();
    }


    public void showSharePalt() {
        shareDialogAdapter.showSharePlat();
        forumManageAdapter.showCopyItem();
    }

    /**
     * This only affects the share list; the manage list is left as it is.
     */
    public void hideOpenInBrowser() {
        shareDialogAdapter.hideOpenInBrowser();
    }

    public void showOpenInBrowser() {
        shareDialogAdapter.showOpenInBrowser();
    }
}
