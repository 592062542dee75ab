/*
 * Loads the page given in the "url" extra into the imported WebView with JavaScript on. The more
 * button opens a share dialog that is built once and reused. The dialog's refresh button reloads
 * the page and closes the dialog.
 */
package com.pelmevex.app46400.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmevex.app46400.R;
import com.pelmevex.app46400.base.BaseActivity;
import com.pelmevex.app46400.wedgit.share.WebviewShareDialog;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 网页：打开 "url"，菜单里可分享、拷贝链接、刷新
 */
public class WebviewActivity extends BaseActivity {

    @Bind(R.id.webview)
    WebView webView;

    private WebviewShareDialog shareDialog;

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_webview);
        setSlidrCanBack();
        ButterKnife.bind(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // The page comes only from the "url" extra, which is read once when the activity starts.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void setAppTheme() {
    }

    @OnClick({R.id.rl_finish, R.id.tv_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.tv_more:
                // The dialog is created on the first tap and then kept, so the refresh listener is
                // attached only once.
                if (shareDialog == null) {
                    shareDialog = new WebviewShareDialog(this);
                    shareDialog.getRefreshButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            webView.reload();
                            shareDialog.dismiss();
                        }
                    });
                }
                // URL and title are read at tap time, so after the user follows links the dialog
                // gets the page now shown. The same URL fills two of the arguments.
                String url = webView.getUrl();
                shareDialog.showDialog("", url, webView.getTitle(), url, "", "", 0, null);
                break;
        }
    }
}
