/*
 * A bottom sheet for sharing a post. It has a horizontal list of share targets and fixed action
 * rows: refresh, copy link, collect, report, delete, follow and an admin entry. The constructor
 * inflates the layout and wires its own listeners once. Each showDialog call builds a new
 * ForumShareEntity and a new ShareDialogAdapter, hides the optional rows, decides whether the
 * admin row appears, and shows the dialog. Callers then reveal optional rows through the
 * visibility setters and attach behaviour through the getters. The collect and follow setters
 * switch icon and text on the value 1.
 */
package com.pelmevex.app46400.wedgit.share;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevex.app46400.MyApplication;
import com.pelmevex.app46400.R;
import com.pelmevex.app46400.activity.WebviewActivity;
import com.pelmevex.app46400.common.AppUrls;
import com.pelmevex.app46400.entity.forum.ForumShareEntity;
import com.pelmevex.app46400.util.LogUtils;
import com.pelmevex.app46400.util.Utils;
import com.pelmevex.app46400.wedgit.share.adapter.ShareDialogAdapter;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

public class ShareDialog extends Dialog {
    /**
     * This is the only code the handler acts on; the adapter sends it to close the sheet.
     */
    public static final int DISMISS_DIALOG = 1;
    RecyclerView recyclerView;
    Button btn_cancel;
    /**
     * All seven rows are looked up in initView. Refresh, copy and manager get listeners in this
     * class; report, collect, delete and follow are wired by callers through the getters.
     */
    LinearLayout ll_refresh, ll_copy, ll_collect, ll_report
            , ll_delete, ll_follow, ll_manager;
    private LinearLayout contentView;
    private Context mContext;
    /**
     * This holds the link from the latest showDialog call, and the copy listener reads it at click
     * time.
     */
    private String mLink;
    /**
     * The manager listener reads the tid from this field at click time. It is replaced on every
     * showDialog call.
     */
    ForumShareEntity shareEntity;

    SimpleDraweeView icon_collect, icon_follow, img_delete;
    TextView tv_collect, tv_follow;

    public ShareDialog(Context context) {
        super(context, R.style.DialogTheme);
        mContext = context;
        contentView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
        setContentView(contentView);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        window.setLayout(Utils.screenWidth(mContext), LinearLayout.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(true);
        initView();
    }

    /**
     * 初始化view
     */
    private void initView() {
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        btn_cancel = (Button) contentView.findViewById(R.id.btn_cancel);
        ll_refresh = (LinearLayout) contentView.findViewById(R.id.ll_refresh);
        ll_copy = (LinearLayout) contentView.findViewById(R.id.ll_copy_url);
        ll_collect = (LinearLayout) contentView.findViewById(R.id.ll_collect);
        ll_report = (LinearLayout) contentView.findViewById(R.id.ll_report);
        ll_delete = (LinearLayout) contentView.findViewById(R.id.ll_delete);
        ll_follow = (LinearLayout) contentView.findViewById(R.id.ll_follow);
        ll_manager = (LinearLayout) contentView.findViewById(R.id.ll_manager);

        icon_collect = (SimpleDraweeView) contentView.findViewById(R.id.icon_collect);
        tv_collect = (TextView) contentView.findViewById(R.id.text_collect);

        tv_follow = (TextView) contentView.findViewById(R.id.tv_follow);
        img_delete = (SimpleDraweeView) contentView.findViewById(R.id.icon_delete);
        icon_follow = (SimpleDraweeView) contentView.findViewById(R.id.icon_follow);


        // The delete icon gets a drawee hierarchy whose pressed-state overlay is
        // btn_dialog_delete, so the icon changes while it is pressed.
        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(mContext.getResources());

        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.btn_dialog_delete);
        GenericDraweeHierarchy hierarchy = builder
                .setPressedStateOverlay(drawable)
                .build();
        img_delete.setHierarchy(hierarchy);
        Uri uri = Uri.parse("res://" + mContext.getPackageName() + "/2130903242");
        img_delete.setImageURI(uri);

        initListener();
    }

    /**
     * This is a field initializer, so the handler exists before the constructor body runs. It
     * closes the dialog only on DISMISS_DIALOG.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case DISMISS_DIALOG:
                    dismiss();
                    break;
            }
            return false;
        }
    });

    /**
     * 展示 Dialog
     */
    public void showDialog(String tid, String title, String link, String content, String imageUrl, int from) {
        // Each call builds a new entity and a new adapter, so repeated calls replace earlier share
        // data instead of adding to it.
        shareEntity = new ForumShareEntity(tid, title, link, content,
                imageUrl, from);
        LogUtils.e("ShareDialog", "showDialog===>>> " + shareEntity);
        mLink = link;
        ShareDialogAdapter adapter = new ShareDialogAdapter(mContext, handler, shareEntity);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The optional rows are hidden again on every call. Callers that need them must make them
        // visible after showDialog returns, and the change then appears on the sheet that is
        // already showing.
        setImageRefreshVisibility(View.GONE);
        setCollectVisibility(View.GONE);
        setReportVisibility(View.GONE);
        setDeleteVisibility(View.GONE);
        setFollowVisibility(View.GONE);
        // The admin row appears only when the application reports an admin and the source is 1.
        // For example, an admin viewing a post with source 2 does not see it.
        if(MyApplication.getInstance().getIsAdmin()&& shareEntity.getFrom()==1){
            ll_manager.setVisibility(View.VISIBLE);
        }else {
            ll_manager.setVisibility(View.GONE);
        }
        show();
    }

    /**
     * 设置刷新按钮的可见性
     */
    public void setImageRefreshVisibility(int visibility) {
        ll_refresh.setVisibility(visibility);
    }

    /**
     * 设置举报按钮的可见性
     */
    public void setReportVisibility(int visibility) {
        ll_report.setVisibility(visibility);
    }

    /**
     * 设置收藏按钮的可见性
     */
    public void setCollectVisibility(int visibility) {
        ll_collect.setVisibility(visibility);
    }

    /**
     * 设置删除按钮的可见性
     */
    public void setDeleteVisibility(int visibility) {
        ll_delete.setVisibility(visibility);
    }

    /**
     * 设置关注按钮的可见性
     */
    public void setFollowVisibility(int visibility) {
        ll_follow.setVisibility(visibility);
    }

    /**
     * 监听事件
     * 拷贝链接监听事件
     * 刷新监听事件
     * 取消监听事件
     */

    private void initListener() {

        ll_copy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The link is copied to the system clipboard as plain text. The dialog stays open
                // and confirms with a toast.
                ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("label", mLink);
                clipboardManager.setPrimaryClip(clipData);
                Toast.makeText(mContext, "拷贝链接成功", Toast.LENGTH_SHORT).show();
            }
        });

        ll_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(mContext, "刷新", Toast.LENGTH_SHORT).show();
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //管理员
        ll_manager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This builds the admin page URL from the tid; for example, tid "42" gives
                // ADMIN_SIDE + "?id=42". The URL is passed to WebviewActivity under the extra
                // "url", and then the sheet closes.
                String url = AppUrls.ADMIN_SIDE + "?id=" + shareEntity.getTid();
                Intent intent = new Intent(mContext, WebviewActivity.class);
                intent.putExtra("url", url);
                mContext.startActivity(intent);
                dismiss();
            }
        });
    }

    /**
     * The getters expose the row views so callers can attach listeners or change layout; none of
     * them changes visibility by itself.
     */
    public LinearLayout getReportButton() {
        return this.ll_report;
    }

    public LinearLayout getCollectButton() {
        return this.ll_collect;
    }

    public LinearLayout getDeleteButton() {
        return this.ll_delete;
    }

    public LinearLayout getFollowButton() {
        return this.ll_follow;
    }

    public LinearLayout getCopyButton() {
        return this.ll_copy;
    }

    /**
     * This returns the share-target list itself, so callers can hide or adjust the whole strip.
     */
    public RecyclerView getSharePlat() {
        return this.recyclerView;
    }

    /**
     * 改变收藏按钮的状态
     * <p>
     * isCollect 1:已经收藏
     */
    public void setCollectStatus(int isCollect) {
        // Only 1 counts as collected; 0, negative values and any other number show the uncollected
        // icon and text.
        if (isCollect == 1) {
            icon_collect.setImageURI(Uri.parse("res://" + mContext.getPackageName() + "/2130903258"));
            tv_collect.setText("已收藏");
        } else {
            icon_collect.setImageURI(Uri.parse("res://" + mContext.getPackageName() + "/2130903257"));
            tv_collect.setText("收藏");
        }
    }

    /**
     * 改变关注按钮的状态
     * <p>
     * isFollow 1:已关注
     */
    public void setFollowStatus(int isFollow) {
        // The same rule applies as for collect: only 1 shows the followed state, and every other
        // value shows the follow prompt.
        if (isFollow == 1) {
            icon_follow.setImageURI(Uri.parse("res://" + mContext.getPackageName() + "/2130903393"));
            tv_follow.setText(mContext.getString(R.string.dialog_has_follow_topic));
        } else {
            icon_follow.setImageURI(Uri.parse("res://" + mContext.getPackageName() + "/2130903396"));
            tv_follow.setText(mContext.getString(R.string.dialog_follow_topic));
        }
    }

}
