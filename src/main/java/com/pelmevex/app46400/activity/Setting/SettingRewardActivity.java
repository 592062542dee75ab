/*
 * Screen for editing the reward title. It shows the title cached on MyApplication's gold level
 * entity in a text box. On save it sends the entered text through UserApi. On success it writes
 * the same text back to the cached entity and closes. A spinner dialog covers the request, and
 * failures are shown as toasts.
 */
package com.pelmevex.app46400.activity.Setting;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelmevex.app46400.MyApplication;
import com.pelmevex.app46400.R;
import com.pelmevex.app46400.api.UserApi;
import com.pelmevex.app46400.base.BaseActivity;
import com.pelmevex.app46400.common.QfResultCallback;
import com.pelmevex.app46400.entity.BaseResultEntity;
import com.pelmevex.app46400.util.StringUtils;
import com.squareup.okhttp.Request;

public class SettingRewardActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;

    @Bind(R.id.rl_finish)
    RelativeLayout rl_finish;

    @Bind(R.id.tv_right_title)
    TextView tv_right_title;

    @Bind(R.id.rl_right)
    RelativeLayout rl_right;

    @Bind(R.id.reward_content)
    EditText reward_content;

    /**
     * Holds the text shown on open and, after a save tap, the text sent to the server; onResponse
     * writes this field back to the cache on success.
     */
    private String rewardContent;

    private UserApi<BaseResultEntity> rewardApi;
    private ProgressDialog dialog;

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting_reward);
        ButterKnife.bind(this);

        initView();
        initListener();
    }

    private void initView() {
        //原来的打赏标题
        rewardContent = MyApplication.getInstance().getGoldLevelEntity().getReward_txt();
        // A null or blank cached title is shown as an empty box rather than as spaces or the text
        // null.
        if (rewardContent == null || StringUtils.isEmpty(rewardContent.trim())) {
            rewardContent = "";
        }
        reward_content.setText(rewardContent);

        rewardApi = new UserApi<>();
        dialog = new ProgressDialog(mContext);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("正在修改...");

        tv_toolbar_title.setText("打赏设置");
        tv_right_title.setText("保存");
    }

    private void initListener() {
        rl_finish.setOnClickListener(this);
        rl_right.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_finish:
                finish();
                break;

            case R.id.rl_right:
                requestRewardSetting();
                break;
        }
    }

    private void requestRewardSetting() {
        rewardContent = reward_content.getText().toString();
        // An empty or blank entry is replaced by the default string resource before sending. For
        // example, three spaces send the default title, not an empty one.
        if (StringUtils.isEmpty(rewardContent) || StringUtils.isEmpty(rewardContent.trim())) {
            rewardContent = getString(R.string.default_reward_setting_title);
        }
        rewardApi.requestSettingRewardTitle(rewardContent, new QfResultCallback<BaseResultEntity>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // Dismissing first means a second save tap reuses one dialog instead of stacking
                // another show call.
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    dialog.show();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Runs after success or failure, so the dialog closes even when onError fires.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                Toast.makeText(mContext, "" + getString(R.string.http_request_failed), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(BaseResultEntity response) {
                super.onResponse(response);
                // Only ret 0 counts as success; any other ret shows the server's text in a toast
                // and keeps the screen open for another try.
                if (response.getRet() == 0) {
                    // The cache update and finish sit inside this null check; dialog is always set
                    // in initView before any request can start.
                    if (dialog != null) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        //修改myApplication中的打赏标题
                        MyApplication.getInstance().getGoldLevelEntity().setReward_txt(rewardContent);
                        finish();
                    }
                }else{
                    Toast.makeText(mContext, ""+response.getText(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void setAppTheme() {

    }
}
