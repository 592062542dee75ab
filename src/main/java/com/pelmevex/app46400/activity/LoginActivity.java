/*
 * Login screen that reads a username and password, rejects blanks locally, and sends them through
 * UserApi. On success it hands the returned user data to MyApplication and closes. The button
 * stays disabled for the length of the request, and server or network errors are shown as toasts
 * while the screen stays open.
 */
package com.pelmevex.app46400.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelmevex.app46400.MyApplication;
import com.pelmevex.app46400.R;
import com.pelmevex.app46400.api.UserApi;
import com.pelmevex.app46400.base.BaseActivity;
import com.pelmevex.app46400.common.QfResultCallback;
import com.pelmevex.app46400.entity.UsersEntity;
import com.pelmevex.app46400.util.StringUtils;
import com.squareup.okhttp.Request;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.rl_finish)
    RelativeLayout rl_finish;
    @Bind(R.id.et_username)
    EditText et_username;
    @Bind(R.id.et_password)
    EditText et_password;
    @Bind(R.id.btn_login)
    Button btn_login;

    private UserApi<UsersEntity> loginApi = new UserApi<>();

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
        // Binding must come before the listeners below, because the @Bind fields stay null until
        // this call.
        ButterKnife.bind(this);
        rl_finish.setOnClickListener(this);
        btn_login.setOnClickListener(this);
    }

    @Override
    protected void setAppTheme() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.btn_login:
                login();
                break;
        }
    }

    private void login() {
        // Only the username is trimmed. The password is sent exactly as typed, so leading or
        // trailing spaces count.
        String username = et_username.getText().toString().trim();
        String password = et_password.getText().toString();
        if (StringUtils.isEmpty(username) || StringUtils.isEmpty(password)) {
            Toast.makeText(mContext, "用户名和密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        loginApi.login(username, password, new QfResultCallback<UsersEntity>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // Disabling here and re-enabling in onAfter stops a second tap from sending
                // another request while one is still running.
                btn_login.setEnabled(false);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                btn_login.setEnabled(true);
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                Toast.makeText(mContext, getString(R.string.http_request_failed), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(UsersEntity response) {
                super.onResponse(response);
                // A ret of 0 means success. Any other value shows the server's text and leaves the
                // form filled in for another try.
                if (response.getRet() == 0) {
                    MyApplication.getInstance().login(response.getData());
                    finish();
                } else {
                    Toast.makeText(mContext, response.getText(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
