/*
 * Collects a written reason and sends it as a report together with five ids taken from the
 * launching intent. init binds the views, sets up the toolbar and reads the extras. onClick either
 * closes the screen or calls requestReport, which checks the reason, disables the finish button
 * while the request runs, and closes the screen on ret 0. Every close path, including back and a
 * successful report, goes through finish, which hides the soft keyboard first.
 */
package com.pelmevex.app46400.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmevex.app46400.R;
import com.pelmevex.app46400.api.OtherApi;
import com.pelmevex.app46400.base.BaseActivity;
import com.pelmevex.app46400.common.QfResultCallback;
import com.pelmevex.app46400.entity.SimpleReplyEntity;
import com.pelmevex.app46400.util.StringUtils;
import com.squareup.okhttp.Request;

/**
 * 举报页面
 */
public class ReportActivity extends BaseActivity {


    /**
     * 用户的id
     */
    public static final String USER_ID = "user_id";
    /**
     * 视图类型
     */
    public static final String BELONG_TYPE = "belong_type";
    /**
     * 视图所属的id类型
     */
    public static final String TYPE = "type";
    /**
     * 视图所属的id
     */
    public static final String BELONG_ID = "belong_id";
    /**
     * 视图所属者的id
     */
    public static final String EXTEND_ID = "extend_id";

    private int userId;
    private int belongType;
    private int type;
    private int belongId;
    private int extendId;

    private OtherApi<SimpleReplyEntity> reportApi;

    @Bind(R.id.edit_report_reason)
    EditText edit_reportReason;
    @Bind(R.id.rl_finish)
    RelativeLayout rl_finish;
    @Bind(R.id.tool_bar)
    Toolbar toolbar;

    /**
     * ButterKnife.bind must run before setSupportActionBar, because toolbar stays null until it is
     * bound. initView depends on the action bar that setSupportActionBar installs.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_report);
        setSlidrCanBack();
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        reportApi = new OtherApi<>();

        // Any extra that is missing from the intent defaults to 0.
        userId = getIntent().getIntExtra(USER_ID, 0);
        belongType = getIntent().getIntExtra(BELONG_TYPE, 0);
        type = getIntent().getIntExtra(TYPE, 0);
        belongId = getIntent().getIntExtra(BELONG_ID, 0);
        extendId = getIntent().getIntExtra(EXTEND_ID, 0);

        initView();
    }

    @Override
    protected void setAppTheme() {

    }

    private void initView() {
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setContentInsetsAbsolute(0, 0);
    }

    @OnClick({R.id.rl_finish, R.id.rl_commit})
    public void onClick(View view) {
        // Only the two bound ids reach this method; any other id falls through without effect.
        switch (view.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.rl_commit:
                requestReport();
                break;
        }
    }

    private void requestReport() {
        // The reason is trimmed before the check, so leading and trailing spaces are never sent.
        String reason = edit_reportReason.getText().toString().trim();
        if (StringUtils.isEmpty(reason)) {
            Toast.makeText(mContext, "请输入举报原因，举报原因不能为空！", Toast.LENGTH_SHORT).show();
        } else {
            reportApi.request_report(userId, reason, belongType, type, belongId, extendId, new QfResultCallback
                    <SimpleReplyEntity>() {
                @Override
                public void onBefore(Request request) {
                    super.onBefore(request);
                    // The finish button stays disabled while the request is in flight, and onAfter
                    // enables it again.
                    rl_finish.setEnabled(false);
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                    rl_finish.setEnabled(true);
                }

                @Override
                public void onError(Request request, Exception e) {
                    super.onError(request, e);
                    Toast.makeText(mContext, getString(R.string.http_request_failed), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(SimpleReplyEntity response) {
                    super.onResponse(response);
                    if (response.getRet() == 0) {
                        // The application context is used because the activity finishes right
                        // after this toast is shown.
                        Toast.makeText(getApplicationContext(), "" + getString(R.string.report_success_tip), Toast
                                .LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(mContext, response.getText(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    @Override
    public void finish() {
        // The keyboard is hidden using the reason field's window token before the activity closes,
        // so it does not stay open over the previous screen.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // 隐藏软键盘
        imm.hideSoftInputFromWindow(edit_reportReason.getWindowToken(), 0);
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Back presses are routed to finish so the keyboard is hidden on this path as well.
        finish();
    }
}
