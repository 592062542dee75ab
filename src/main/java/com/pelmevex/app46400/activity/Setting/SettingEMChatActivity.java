/*
 * Screen for chat settings: a toggle for the speaker playback mode and a list filled from a server
 * request. init sets the layout, binds views, registers on the application bus, then runs
 * initViews, setData and getData in that order. Each step reads what the one before it set up: the
 * chat options and model, then the api, adapter and TAG. The speaker toggle writes its state both
 * to the chat manager's options and to the helper's model. A LoginEvent on the bus triggers
 * another fetch.
 */
package com.pelmevex.app46400.activity.Setting;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelmevex.app46400.MyApplication;
import com.pelmevex.app46400.R;
import com.pelmevex.app46400.activity.Setting.adapter.SettingEMChatAdapter;
import com.pelmevex.app46400.api.UserApi;
import com.pelmevex.app46400.base.BaseActivity;
import com.pelmevex.app46400.common.QfResultCallback;
import com.pelmevex.app46400.easemob.EaseHXSDKModel;
import com.pelmevex.app46400.easemob.applib.controller.HXSDKHelper;
import com.pelmevex.app46400.entity.my.SettingEMChatEntity;
import com.pelmevex.app46400.event.LoginEvent;
import com.pelmevex.app46400.util.LogUtils;
import com.pelmevex.app46400.wedgit.ToggleButton;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.squareup.okhttp.Request;

/**
 * 描述: 环信活动页面.
 * <p></p>------------------------------------------<br>
 */
public class SettingEMChatActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.rl_finish)
    RelativeLayout rl_finish;

    @Bind(R.id.tool_bar)
    Toolbar toolbar;

    @Bind(R.id.setting_easemob_msg_speaker_togglebutton)
    ToggleButton setting_easemob_msg_speaker_togglebutton;  //语音播放模式设置按钮

    @Bind(R.id.recyclerView_emchat)
    RecyclerView recyclerView;

    /**
     * Options object taken from the chat manager in initViews; the toggle changes it and passes it
     * back to the manager.
     */
    private EMChatOptions chatOptions;
    private EaseHXSDKModel model;

    private SettingEMChatAdapter adapter;
    private UserApi<SettingEMChatEntity> api;

    /**
     * Stays true until the first response with ret 0. Only while it is true do loading and failure
     * states show on mLoadingView, so later refreshes run silently.
     */
    private boolean isShowLoadingView = true;   //是否显示初始化加载Loading 默认显示初始化的加载Loading
    private String TAG;
    /**
     * Set false when a request starts and true when it ends.
     */
    private boolean isNotLoading = true;    //是否没有加载数据 默认是没有加载数据

    @Override
    protected void setAppTheme() {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting_emchat);
        ButterKnife.bind(this);
        // Registration is needed for onEvent to receive LoginEvent; onDestroy removes it.
        MyApplication.getBus().register(this);
        setSlidrCanBack();     //设置滑动关闭
        initViews();
        setData();
        getData();
    }


    private void initViews() {
        setSupportActionBar(toolbar);
        toolbar.setContentInsetsAbsolute(0, 0);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Used as the request tag in getData, so it must be set before that call.
        TAG = getLocalClassName();

        chatOptions = EMChatManager.getInstance().getChatOptions();
        model = HXSDKHelper.getInstance().getModel();
        initListener();
    }

    private void initListener() {
        rl_finish.setOnClickListener(this);
        // Turning the toggle on or off updates the button's look, the speaker flag in the chat
        // options, and the stored model setting together, so the next setData shows the same
        // state.
        setting_easemob_msg_speaker_togglebutton.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                if (on) {
                    setting_easemob_msg_speaker_togglebutton.setToggleOn();
                    chatOptions.setUseSpeaker(true);
                    EMChatManager.getInstance().setChatOptions(chatOptions);
                    //修改声音模式
                    HXSDKHelper.getInstance().getModel().setSettingMsgSpeaker(true);
                } else {
                    setting_easemob_msg_speaker_togglebutton.setToggleOff();
                    chatOptions.setUseSpeaker(false);
                    EMChatManager.getInstance().setChatOptions(chatOptions);
                    HXSDKHelper.getInstance().getModel().setSettingMsgSpeaker(false);
                }
            }
        });
    }

    private void setData() {
        // The toggle starts from the stored model value; model must already be set by initViews.
        if (model.getSettingMsgSpeaker()) {
            setting_easemob_msg_speaker_togglebutton.setToggleOn();
        } else {
            setting_easemob_msg_speaker_togglebutton.setToggleOff();
        }

        api = new UserApi<>();
        adapter = new SettingEMChatAdapter(SettingEMChatActivity.this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SettingEMChatActivity.this,
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());    //设置recyclerView动画
        recyclerView.setAdapter(adapter);
    }

    /**
     * 数据请求
     */
    private void getData() {
        // The request goes through four callbacks: onBefore marks loading and may show the loader,
        // onError or onResponse handle the result, and onAfter clears the loading mark.
        api.getSettingEMChatList(TAG, new QfResultCallback<SettingEMChatEntity>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                isNotLoading = false;
                if (isShowLoadingView) {
                    mLoadingView.showLoading();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                isNotLoading = true;
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                if (isShowLoadingView) {
                    mLoadingView.showFailed();
                    // Tapping the failed view calls getData again, starting the same cycle.
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getData();
                        }
                    });
                }
            }

            @Override
            public void onResponse(SettingEMChatEntity response) {
                super.onResponse(response);
                handleResponse(response);
            }
        });


    }

    private void handleResponse(SettingEMChatEntity response) {
        // ret 0 means success and ret 1 a failure reply; any other value is only logged. For
        // example, a ret 0 reply with an empty list hides the first loader and returns before the
        // adapter is touched.
        switch (response.getRet()){
            case 0:
                if (isShowLoadingView) {
                    mLoadingView.dismissLoadingView();
                    isShowLoadingView = false;
                }

                // Null or empty data leaves the list as it is.
                if(response.getData() == null || response.getData().size() == 0){
                    return;
                }

                //添加数据
                adapter.addData(response.getData());
                break;

            case 1:
                if(isShowLoadingView){
                    mLoadingView.showFailed();
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getData();
                        }
                    });
                }
                break;

            default:
                LogUtils.e(TAG, "no such ret");
                break;

        }
    }

    /**
     * 接收登录成功事件
     *
     * @param event
     */
    public void onEvent(final LoginEvent event) {
        // Requests the list again after a login, using the same callbacks as the first load.
        getData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_finish:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the bus registration from init so the bus no longer delivers events to a
        // destroyed activity.
        MyApplication.getBus().unregister(this);
        ButterKnife.unbind(this);
    }
}
