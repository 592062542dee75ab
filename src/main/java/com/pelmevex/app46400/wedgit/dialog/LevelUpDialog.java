/*
 * Dialog that shows a level number, a level nickname and a rank line. Its left button dismisses.
 * Its right button, after setUrl, opens the web activity and dismisses. BaseDialog runs the setup
 * hooks; the views come from the @Bind fields and mContext is set in initData. Unlike the other
 * two BaseDialog subclasses in this package, setDialogAttr is empty, so the window keeps whatever
 * size, background and dim the base class and theme give it.
 */
package com.pelmevex.app46400.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.pelmevex.app46400.R;
import com.pelmevex.app46400.activity.WebviewActivity;
import com.pelmevex.app46400.base.BaseDialog;
import com.pelmevex.app46400.util.StringUtils;

public  class LevelUpDialog extends BaseDialog {
    @Bind(R.id.tv_level)
    TextView tvLevel;
    @Bind(R.id.tv_level_nickname)
    TextView tvLevelNickname;
    @Bind(R.id.tv_rank)
    TextView tvRank;
    @Bind(R.id.btn_left)
    Button btnLeft;
    @Bind(R.id.btn_right)
    Button btnRight;
    Context mContext;
    public LevelUpDialog(Context context) {
        super(context);
    }

    public LevelUpDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        public static LevelUpDialog create(Context context){
            return new LevelUpDialog(context);
        }
    }

    @Override
    protected int getConvetViewId() {
        return R.layout.dialog_level_up;
    }

    @Override
    protected void initData() {
        mContext = getContext();
    }

    @Override
    protected void initView() {

    }


    /**
     * Formats the level as "LV." plus the number, so 12 shows as "LV.12". The setters all return
     * this for chaining and need the bound views to exist.
     */
    public LevelUpDialog setLevel(int level){
        tvLevel.setText("LV." + level);
        return this;
    }

    public LevelUpDialog setLevelNickname(String levelNickname){
        tvLevelNickname.setText("" + levelNickname);
        return this;
    }


    public LevelUpDialog setRank(int rank){
        // The rank is inserted as given with no range check, so a rank of 3 shows as "当前排名: 第 3
        // 位".
        tvRank.setText("当前排名: 第 " + rank + " 位");
        return this;
    }


    public LevelUpDialog setUrl(final String url){
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebviewActivity.class);
                if(!StringUtils.isEmpty(url)){
                    intent.putExtra("url", url);
                }
                mContext.startActivity(intent);
                dismiss();
            }
        });
        return this;
    }


    @Override
    protected void initListener() {
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void setDialogAttr(Dialog dialog) {

    }

}
