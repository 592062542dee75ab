/*
 * Shows a paged list of messages of type "2" from the chat API, with pull-to-refresh, loading more
 * on scrolling to the end, and a confirm dialog that deletes the list on the server. last_id is
 * the cursor shared by getData, handleResponse and the refresh and delete paths. When it is zero
 * the next response replaces the rows; otherwise the response is appended, and last_id moves to
 * the last row's id. isNotLoading blocks scroll-triggered loads while a request is running, and
 * isShowLoadingView sends load state either to the full-screen mLoadingView or to the adapter
 * footer. Every request carries TAG, so refresh and onDestroy can cancel it.
 */
package com.pelmevex.app46400.activity.Chat;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelmevex.app46400.R;
import com.pelmevex.app46400.activity.Chat.adapter.MessageAtAdapter;
import com.pelmevex.app46400.api.ChatApi;
import com.pelmevex.app46400.base.BaseActivity;
import com.pelmevex.app46400.base.OkHttpClientManager;
import com.pelmevex.app46400.common.QfResultCallback;
import com.pelmevex.app46400.easemob.applib.controller.HXSDKHelper;
import com.pelmevex.app46400.entity.chat.ChatMessageEntity;
import com.pelmevex.app46400.util.LogUtils;
import com.pelmevex.app46400.wedgit.Custom2btnDialog;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class MessageAtActivity extends BaseActivity {
    /**
     * Set in init from getLocalClassName and used as the request tag. It is static, so each init
     * overwrites it.
     */
    private static String TAG; //类名
    /**
     * Sent as the type for both the list request and the delete request.
     */
    private static final String TYPE_AT = "2";
    /**
     * The handler reacts to this code by calling getData. The adapter is given the handler, and
     * onDestroy removes pending messages with this code.
     */
    public static final int FootView_GET_DATA_AGAIN = 1103; //重新获取数据
    @Bind(R.id.rl_finish)
    RelativeLayout rl_finish;
    @Bind(R.id.rl_clean)
    RelativeLayout rl_clean;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @Bind(R.id.tool_bar)
    Toolbar toolbar;

    private Custom2btnDialog dialog;
    private MessageAtAdapter adapter;
    private List<ChatMessageEntity.ChatMessageData> datas;//数据源
    private ChatApi<ChatMessageEntity> api; //对接服务器接口
    private LinearLayoutManager linearLayoutManager;
    /**
     * True until the first ret 0 response and set true again after a successful delete. While
     * true, loading and failure go to mLoadingView; while false, they go to the adapter footer.
     */
    private boolean isShowLoadingView = true; //是否可视化loadingView
    /**
     * Sent as a string, so 0 goes out as "0". Zero means the next response replaces the list.
     */
    private int last_id = 0;//已加载的最后一条数据的id
    /**
     * False from a request's onBefore until its onAfter.
     */
    private boolean isNotLoading = true;

    /**
     * Created during activity construction with no Looper argument, so it runs handleMessage on
     * the main thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case FootView_GET_DATA_AGAIN:
                    getData();
                    break;
            }
        }
    };


    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_message_at);
        // Must run before initView, because initView uses the bound fields.
        ButterKnife.bind(this);
        setSlidrCanBack();
        TAG = getLocalClassName();
        datas = new ArrayList<>();
        api = new ChatApi<>();
        initView();
        // Marks the "atme" conversation read and resets the notifier before the first fetch.
        EMConversation conversation = EMChatManager.getInstance().getConversationByType("atme",
                EMConversation.EMConversationType.Chat);
        conversation.markAllMessagesAsRead();
        HXSDKHelper.getInstance().getNotifier().reset();
        // First load: last_id is 0 and isShowLoadingView is true, so the full-screen loading view
        // appears.
        getData();
    }

    @Override
    protected void setAppTheme() {
    }

    private void initView() {
        toolbar.setContentInsetsAbsolute(0, 0);
        // Hidden until handleResponse receives a non-empty page.
        rl_clean.setVisibility(View.INVISIBLE);
        dialog = new Custom2btnDialog(this, R.style.DialogTheme);
        // The adapter receives the datas list and the handler.
        adapter = new MessageAtAdapter(this, datas, handler);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(linearLayoutManager);
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // The dialog must already exist, because initListener attaches to its buttons.
        initListener();
    }

    public void initListener() {
        rl_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.showInfo("确定清空？", "确定", "取消");
            }
        });
        dialog.getOkButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // last_id is non-zero only after a non-empty page has arrived since the last
                // reset, so it serves as the test for whether the list has rows. The dialog closes
                // in either case.
                if (last_id != 0) {
                    delMessageList();
                } else {
                    Toast.makeText(MessageAtActivity.this,"列表为空",Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        });
        dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting the cursor makes the response replace the rows rather than append to
                // them. A next page still loading is cancelled, so its reply cannot land first.
                OkHttpClientManager.cancelTag(TAG);
                resetLastId();
                getData();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Example: with getItemCount 11, a last fully visible position of 10 triggers a
                // load, while 9 does not.
                int lastVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                if ((lastVisibleItemPosition + 1) == adapter.getItemCount()
                        && (newState == RecyclerView.SCROLL_STATE_IDLE) && isNotLoading) {
                    // Footer state 1103 shows the loading spinner.
                    adapter.setFootViewState(1103);
                    getData();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }
    /**
     * Requests the page after last_id. The callbacks update the loading flags, and the result goes
     * to handleResponse.
     */
    private void getData() {
        api.getMessageList(TYPE_AT, last_id + "", TAG, new QfResultCallback<ChatMessageEntity>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // Set before the request goes out, so a scroll event during the request cannot
                // start a second load.
                isNotLoading = false;
                if (isShowLoadingView) {
                    mLoadingView.showLoading();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                isNotLoading = true;
                // Stops the spinner started by a swipe refresh.
                if (swiperefreshlayout.isRefreshing()) {
                    swiperefreshlayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                // Errors are reported the same way as the ret 1 case in handleResponse. The retry
                // click calls getData again with the unchanged last_id.
                if (isShowLoadingView) {
                    mLoadingView.showFailed();
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getData();
                        }
                    });
                } else {
                    adapter.setFootViewState(1106);
                }
            }

            @Override
            public void onResponse(ChatMessageEntity response) {
                super.onResponse(response);
                handleResponse(response);
            }
        });
    }

    private void resetLastId() {
        last_id = 0;
    }

    private void handleResponse(ChatMessageEntity response) {
        // Only ret 0 updates the list. Ret 1 reports failure, and any other value is only logged.
        switch (response.getRet()) {
            case 0:
                if (isShowLoadingView) { //是遮罩层  要消除掉实际展示的地方
                    mLoadingView.dismissLoadingView();
                    // Switched off until a clear shows the empty view, which the next load dismisses.
                    isShowLoadingView = false;
                }
                if (response.getData().size() != 0) {
                    rl_clean.setVisibility(View.VISIBLE);
                    // Example: on a refresh whose last row has id 28, the adapter is cleared and
                    // refilled, last_id becomes 28, and the next scroll load sends "28".
                    if (last_id == 0) {
                        adapter.clean();
                        adapter.addData(response.getData());
                        last_id = response.getData().get(response.getData().size() - 1).getId();
                    } else {
                        adapter.addData(response.getData());
                        last_id = response.getData().get(response.getData().size() - 1).getId();
                    }
                    // Footer state after a non-empty page, whether it replaced the rows or was
                    // appended.
                    adapter.setFootViewState(1104);
                } else {
                    // An empty later page leaves rows and last_id unchanged; an empty refresh
                    // drops the old rows. On a first load the clear button stays hidden.
                    if (last_id == 0) adapter.clean();
                    adapter.setFootViewState(1105);
                }
                break;
            case 1:
                if (isShowLoadingView) {
                    mLoadingView.showFailed();
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getData();
                        }
                    });
                } else {
                    // Footer state 1106 is the same one getData's onError uses once the
                    // full-screen view is off.
                    adapter.setFootViewState(1106);
                }
                break;
            default:
                LogUtils.e(TAG, "no such ret");
                break;
        }
    }

    private void delMessageList() {
        // Sends the adapter's getLastId value, not the activity's last_id, as the id string,
        // together with type "2" and TAG.
        api.delMessageList(TYPE_AT, adapter.getLastId() + "", TAG, new QfResultCallback() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                // On failure the rows and last_id stay as they were.
                Toast.makeText(MessageAtActivity.this,"删除失败,服务器未响应",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Object response) {
                super.onResponse(response);
                Toast.makeText(MessageAtActivity.this,"删除成功",Toast.LENGTH_SHORT).show();
                // After a delete: the empty view shows, the next load goes back to the full-screen
                // view, the reset cursor makes the next response replace the rows, and the adapter
                // is emptied.
                mLoadingView.showEmpty();
                isShowLoadingView = true;
                resetLastId();
                adapter.clean();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged TAG and drops queued reload messages before the fields below are
        // set to null.
        OkHttpClientManager.cancelTag(TAG);
        handler.removeMessages(FootView_GET_DATA_AGAIN);
        api = null;
        datas = null;
        adapter = null;
        linearLayoutManager = null;
    }

    @Override
    public void onBackPressed() {
        // Closes the activity. The rl_finish button uses the same path.
        finish();
    }
}
