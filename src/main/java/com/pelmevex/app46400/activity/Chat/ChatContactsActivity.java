/*
 * Shows the chat contact list in an indexed list with pull-to-refresh, plus an overlay for
 * searching contacts by nickname. init binds the views and builds both adapters. If contact data
 * is already cached on the application object, it fills the list from that cache; otherwise it
 * shows a loading view and fetches the data through ChatApi, and a successful response is cached
 * before the list is filled. Opening search copies the list adapter's entries into contactsInfo.
 * Each edit of the search text then filters that copy by nickname into find_contactsInfos, which
 * feeds the search RecyclerView.
 */
package com.pelmevex.app46400.activity.Chat;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelmevex.app46400.MyApplication;
import com.pelmevex.app46400.R;
import com.pelmevex.app46400.activity.Chat.adapter.ChatContactsAdapter;
import com.pelmevex.app46400.activity.Chat.adapter.ChatContactsSearchAdapter;
import com.pelmevex.app46400.api.ChatApi;
import com.pelmevex.app46400.base.BaseActivity;
import com.pelmevex.app46400.common.QfResultCallback;
import com.pelmevex.app46400.entity.chat.ResultContactsEntity;
import com.pelmevex.app46400.util.LogUtils;
import com.pelmevex.app46400.util.StringUtils;
import com.pelmevex.app46400.wedgit.IndexableListView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class ChatContactsActivity extends BaseActivity {

    @Bind(R.id.rl_finish)
    RelativeLayout rl_finish;
    @Bind(R.id.tool_bar)
    Toolbar tool_bar;
    @Bind(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @Bind(R.id.ll_search_contacts)
    LinearLayout ll_search_contacts;
    @Bind(R.id.edit_contacts_name)
    EditText edit_contacts_name;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.cancel)
    TextView cancel;

    /**
     * Backs the search-result RecyclerView and receives find_contactsInfos after every non-empty
     * edit of the search text.
     */
    private ChatContactsSearchAdapter contactsSearchAdapter;
    private ChatApi<ResultContactsEntity> chatApi;
    private ChatContactsAdapter adapter;
    /**
     * The main contact list with a fast-scroll index; it is looked up by hand in initView because
     * no field binding covers it.
     */
    private IndexableListView listView;
    /**
     * Used by hideKeyboard; showandhideKeyboard fetches its own InputMethodManager instead.
     */
    private InputMethodManager manager;
    /**
     * Snapshot of the list adapter's entries, taken each time search opens. It holds both letter
     * header rows and contact rows, and the search skips the header rows.
     */
    private List<ChatContactsAdapter.AllContactsEntity> contactsInfo = new ArrayList<>();
    /**
     * Matches for the current search text; getFindContactsList clears and rebuilds it on every
     * non-empty edit.
     */
    private List<ResultContactsEntity.ContactsDataEntity.ContactsEntity.ContactsDetailEntity> find_contactsInfos = new ArrayList<>();
    @Override
    protected void init(Bundle savedInstanceState) {
        // The layout must be in place before ButterKnife.bind and findViewById run, because both
        // look views up in it.
        setContentView(R.layout.activity_chat_contacts);
        setSlidrCanBack();
        ButterKnife.bind(this);
        // Removes the toolbar's default start and end insets, so its custom content reaches the
        // edges.
        tool_bar.setContentInsetsAbsolute(0, 0);
        chatApi = new ChatApi<>();
        initView();
        // When cached contact data exists, the list is filled from it with no network request and
        // no loading view.
        if (MyApplication.getInstance().getContactsDataEntity() == null) {
            mLoadingView.showLoading(false);
            requestChatContacts();
        } else {
            initContactsAdapterData();
        }

        // Must run after initView, because it registers a listener on the adapter that initView
        // creates; in the reverse order, adapter would still be null.
        initListener();
    }


    /**
     * 初始化View
     */
    private void initView() {
        listView = (IndexableListView) findViewById(R.id.listview);
        manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);


        contactsSearchAdapter = new ChatContactsSearchAdapter(this);
        recyclerView.setAdapter(contactsSearchAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        listView.setFastScrollEnabled(true);
        adapter = new ChatContactsAdapter(this);
        listView.setAdapter(adapter);
        // While a finger is on the index bar, pull-to-refresh is disabled, so dragging down the
        // index cannot start a refresh; it is enabled again when the finger lifts.
        listView.addOnIndexScrollTouchListener(new IndexableListView.OnIndexScrollTouchListener() {
            @Override
            public void onTouchDown() {
                swiperefreshlayout.setEnabled(false);
            }

            @Override
            public void onTouchUp() {
                swiperefreshlayout.setEnabled(true);
            }
        });

    }

    /**
     * 初始化监听事件
     */
    private void initListener() {
        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        swiperefreshlayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refetches the contacts; onAfter in the callback stops the spinner once the
                // request ends.
                requestChatContacts();
            }
        });

        adapter.setOnSearchClickListener(new ChatContactsAdapter.OnSearchClickLisntener() {
            @Override
            public void OnClick() {
                //准备用来搜索的数据
                contactsInfo.clear();
                contactsInfo.addAll(adapter.getContactsInfos());
                ll_search_contacts.setVisibility(View.VISIBLE);
                // Focus goes to the input before the keyboard is toggled, so the keyboard types
                // into the search field.
                edit_contacts_name.requestFocus();
                showandhideKeyboard();
            }
        });

        // Tapping the overlay background hides the keyboard and the overlay; the typed text and
        // the results stay as they were.
        ll_search_contacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e("ll_search_contacts", "onClick");
                hideKeyboard();
                ll_search_contacts.setVisibility(View.GONE);
            }
        });
        //搜索输入监听
        edit_contacts_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String inputName = s.toString();

                // Empty input, for example after deleting the last character, clears the results
                // and hides the result list.
                if (StringUtils.isEmpty(inputName)) {
                    contactsSearchAdapter.clearData();
                    recyclerView.setVisibility(View.GONE);
                } else {
                    // This must run before addAllData, because it rebuilds the list that the
                    // adapter is given. For example, input "an" with nicknames "Anna" and "Dan"
                    // matches only "Dan", since contains is case-sensitive.
                    getFindContactsList(inputName);
                    contactsSearchAdapter.addAllData(find_contactsInfos);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does the same as tapping the overlay background, in the opposite order: hide the
                // overlay, then the keyboard.
                ll_search_contacts.setVisibility(View.GONE);

                hideKeyboard();
            }
        });

    }

    /**
     * Left empty, so this activity applies no theme of its own here.
     */
    @Override
    protected void setAppTheme() {

    }

    /**
     * 获取联系人列表数据
     */
    private void requestChatContacts() {
        chatApi.requestChatContacts(new QfResultCallback<ResultContactsEntity>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Only stops the spinner when a pull-to-refresh is showing it; a first load uses
                // mLoadingView instead.
                if (swiperefreshlayout.isRefreshing())
                    swiperefreshlayout.setRefreshing(false);
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                Toast.makeText(mContext, getString(R.string.http_request_failed), Toast.LENGTH_SHORT).show();

                // The failed view is made clickable to retry, so the user can request the contacts
                // again without leaving the screen.
                mLoadingView.showFailed();
                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestChatContacts();
                    }
                });
            }

            @Override
            public void onResponse(ResultContactsEntity response) {
                super.onResponse(response);
                mLoadingView.dismissLoadingView();
                // A ret of 0 counts as success: the data is cached on the application, so later
                // visits skip the request, and then the list is filled. Any other ret shows the
                // server's text and the same retry view used for network errors.
                if (response.getRet() == 0) {
                    MyApplication.getInstance().setContactsDataEntity(response.getData());
                    initContactsAdapterData();
                } else {
                    Toast.makeText(mContext, response.getText(), Toast.LENGTH_SHORT).show();
                    mLoadingView.showFailed();
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestChatContacts();
                        }
                    });
                }
            }
        });
    }

    /**
     * 为listView填充数据
     */
    private void initContactsAdapterData() {
        // Reads the cached data, so it is only called after that cache has been set or found to be
        // non-null.
        adapter.addAllData(MyApplication.getInstance().getContactsDataEntity());
    }

    /**
     * 切换软键盘的显示状态
     */
    private void showandhideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) ChatContactsActivity.this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's current state; since this runs when the search
        // overlay opens, it is expected to show the keyboard.
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void hideKeyboard() {
        // Nothing is done when the window's soft input mode equals SOFT_INPUT_STATE_HIDDEN, or
        // when no view has focus, because the window token is taken from the focused view.
        if (ChatContactsActivity.this.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (ChatContactsActivity.this.getCurrentFocus() != null) {
                manager.hideSoftInputFromWindow(ChatContactsActivity.this
                                .getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    private void getFindContactsList(String inputName) {
        find_contactsInfos.clear();
        // A linear scan of the snapshot that skips letter header entries. Only contact rows whose
        // nickname contains the input as a case-sensitive substring are added.
        for (ChatContactsAdapter.AllContactsEntity entity : contactsInfo) {
            if (!entity.isLetter()) {
                if (entity.getContactsDetailEntity().getNickname().contains(inputName)) {
                    find_contactsInfos.add(entity.getContactsDetailEntity());
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the search overlay first, so a second press is needed to finish the
        // activity.
        if (ll_search_contacts.getVisibility() == View.VISIBLE) {
            ll_search_contacts.setVisibility(View.GONE);
        } else {
            finish();
        }
    }
}
