/*
 * A centered two-button dialog whose title, content and button labels are set after construction.
 * Both constructors inflate the layout, bind the fields and attach click handlers right away, so
 * the setters work as soon as the object exists. Each button forwards its click to a single
 * OnClickButtonListener and then dismisses the dialog. Detaching from the window unbinds the
 * fields.
 */
package com.pelmevex.app46400.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelmevex.app46400.R;
import com.pelmevex.app46400.util.Utils;

/**
 * 弹框提示对话框
 */
public class UmengDialog extends Dialog {

    Context mContext;
    @Bind(R.id.dialog_title)
    TextView dialog_title;
    @Bind(R.id.dialog_content)
    TextView dialog_content;
    @Bind(R.id.btn_cancel)
    Button btnCancel;
    @Bind(R.id.btn_sure)
    Button btnSure;

    public UmengDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.mContext = context;
        initView();
    }

    public UmengDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        initView();
    }


    private void initView() {
        // Inflating with a null root drops any root layout params, so the window size is set
        // explicitly below.
        View viewDialog = LayoutInflater.from(mContext).inflate(R.layout.dialog_normal_hint, null, false);
        setContentView(viewDialog);
        // Binding has to come after setContentView and before initListener, which uses the button
        // fields.
        ButterKnife.bind(this, viewDialog);
        //获得dialog的window窗口
        Window window = getWindow();
        //设置dialog在屏幕居中
        window.setGravity(Gravity.CENTER);
        //设置窗口高度为包裹内容，宽度为屏幕宽度减去两侧边距
        window.setLayout(Utils.screenWidth(mContext) - Utils.dp2px(mContext, 36), WindowManager.LayoutParams.WRAP_CONTENT);

        //设置窗口动画
        window.setWindowAnimations(R.style.AnimBottom);
        // A touch outside the dialog does not close it.
        setCanceledOnTouchOutside(false);

        initListener();

    }

    /**
     * The fields are bound in the constructor, so this can be called right away, but not after the
     * dialog detaches, because unbind sets them to null.
     */
    public void setTitleAndContent(String title, String content) {
        dialog_title.setText(title);
        dialog_content.setText(content);
    }

    /**
     * 设置按钮标题和点击事件
     *
     * @param positiveName   确认按钮
     * @param negativeName   取消按钮
     * @param clickListerner 监听回调
     */
    public void setOnClickButtonListener(String positiveName, String negativeName, OnClickButtonListener clickListerner) {
        btnSure.setText(positiveName);
        btnCancel.setText(negativeName);
        this.buttonListener = clickListerner;
    }

    public OnClickButtonListener buttonListener;

    private void initListener() {

        //取消按钮
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no listener has been set, the button does nothing and the dialog stays open.
                if (buttonListener != null) {
                    buttonListener.OnClickCancel(v);
                    dismiss();
                }
            }
        });
        //确认按钮
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonListener != null) {
                    buttonListener.OnClickSure(v);
                    dismiss();
                }
            }
        });
    }

    public interface OnClickButtonListener {
        void OnClickCancel(View view);

        void OnClickSure(View view);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Sets all four bound fields to null, so the setters fail after this point.
        ButterKnife.unbind(this);

    }
}
