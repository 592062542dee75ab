/*
 * Reuses the recommend list with the header hidden and a subscription endpoint. It reloads from
 * page 1 whenever a login or logout event arrives on the app bus.
 */
package com.pelmevex.app46400.fragment.pai;

import android.view.View;

import com.pelmevex.app46400.MyApplication;
import com.pelmevex.app46400.common.QfResultCallback;
import com.pelmevex.app46400.entity.pai.PaiRecommendEntity;
import com.pelmevex.app46400.event.LoginEvent;
import com.pelmevex.app46400.event.LoginOutEvent;

/**
 * 订阅页：我关注的人发的拍拍，列表同推荐页（没有头部）；没登录时为空，登录或退出后重新加载
 */
public class PaiSubscribeFragment extends PaiRecommendFragment {

    @Override
    protected void init() {
        ll_header.setVisibility(View.GONE);
        // Registered here and unregistered in onDestroy; both events run scrollToTop, which
        // reloads page 1.
        MyApplication.getBus().register(this);
        super.init();
    }

    @Override
    protected void requestData(int page, QfResultCallback<PaiRecommendEntity> callback) {
        paiApi.getSubscribe(page, callback);
    }

    public void onEventMainThread(LoginEvent event) {
        scrollToTop();
    }

    public void onEventMainThread(LoginOutEvent event) {
        scrollToTop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }
}
