/*
 * Loads and pages a user's dynamic feed into a ListView tab inside a scrolling header container.
 * getUserDynamicData requests one page for the uid taken from the arguments, sending cursor ids
 * taken from the last post entry and the last side entry already listed. The results are appended
 * to UserDynamicListAdapter, and the footer state is set from the page size. OnScroll asks for the
 * next page when the list comes to rest on its last row, and the footer's retry calls the same
 * method with the page unchanged. isLoadingMore keeps scroll-triggered loads from stacking.
 */
package com.pelmevex.app46400.fragment.person;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;

import com.pelmevex.app46400.R;
import com.pelmevex.app46400.api.UserApi;
import com.pelmevex.app46400.common.QfResultCallback;
import com.pelmevex.app46400.entity.my.ResultUserDynamicEntity;
import com.pelmevex.app46400.fragment.adapter.UserDynamicListAdapter;
import com.pelmevex.app46400.scroll.ScrollTabHolderFragment;
import com.pelmevex.app46400.util.LogUtils;
import com.squareup.okhttp.Request;

import java.util.List;

/**
 * 动态列表Fragment
 */
public class DynamicListFragment extends ScrollTabHolderFragment {

    @Bind(R.id.listView)
    ListView mListView;

    private UserDynamicListAdapter userDynamicListAdapter;

    private UserApi<ResultUserDynamicEntity> userDynamicApi = new UserApi<ResultUserDynamicEntity>();

    /**
     * Page to request next; 1 means a fresh load, which resets both cursor ids to 0.
     */
    private int page = 1;
    /**
     * Cursor ids sent with each request: 0 for page 1, and for later pages the tid of the last
     * entry of each source found in the adapter.
     */
    private long last_side_id = 0, last_post_id = 0;
    /**
     * True from the scroll trigger until the request's onAfter runs, so idle scroll events in
     * between don't start another page.
     */
    private boolean isLoadingMore = false;

    private int mPosition;
    private String uid;

    public static Fragment newInstance(int position) {
        DynamicListFragment f = new DynamicListFragment();
        Bundle b = new Bundle();
        b.putInt("position", position);

        f.setArguments(b);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mPosition = getArguments().getInt("position");
        // newInstance stores only position; PersonHomeActivity adds "uid" to the arguments.
        uid = getArguments().getString("uid");

        LogUtils.e("DynamicFragmentOnCreate", "mPosition===>" + mPosition + "\n" + "uid==>" + uid);
    }

    @Override
    protected void init() {
        //listview占位置
        View placeHolderView = LayoutInflater.from(getActivity()).inflate(R.layout.view_header_placeholder, mListView, false);
        placeHolderView.setBackgroundColor(Color.WHITE);
        // The header is added before setAdapter below, because older platform versions reject
        // headers once an adapter is set.
        mListView.addHeaderView(placeHolderView);

        userDynamicListAdapter = new UserDynamicListAdapter(mcontext);
        mListView.setOnScrollListener(new OnScroll());
        mListView.setAdapter(userDynamicListAdapter);

        initListener();
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_dynamiclist;
    }

    private void initListener() {
        userDynamicListAdapter.addOnFooterClickListener(new UserDynamicListAdapter.OnFooterClickListener() {
            @Override
            public void OnTryAgain() {
                // Retries with the current page value, so a failed page is requested again rather
                // than skipped.
                getUserDynamicData();
            }
        });
    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount, int pagePosition) {
    }

    @Override
    public void adjustScroll(int scrollHeight) {
        // An offset of 0 keeps a list already past the header; otherwise row 1, the first row
        // after the placeholder, is placed scrollHeight pixels from the top.
        if (scrollHeight == 0 && mListView.getFirstVisiblePosition() >= 1) {
            return;
        }

        mListView.setSelectionFromTop(1, scrollHeight);
    }

    /**
     * 获取用户动态内容数据
     */
    public void getUserDynamicData() {

        if (page != 1) {//加载更多时使用
            boolean getlastPostId = false, getlastSideId = false;
            List<ResultUserDynamicEntity.UserDynamicEntity> data = userDynamicListAdapter.getUserDynamicList();
            // Walks the list from the end, so the first match for each source is its last entry,
            // and stops once both are found. Example: a list ending in post 50, side 12, post 48
            // gives last_post_id 48 and last_side_id 12. If a source never occurs, its id keeps
            // the value from the previous request.
            for (int i = data.size() - 1; i > -1; i--) {
                ResultUserDynamicEntity.UserDynamicEntity entity = data.get(i);
                if (entity.getSource() == 0 && !getlastPostId) {//post source  0-post
                    last_post_id = entity.getTid();
                    getlastPostId = true;
                }
                if (entity.getSource() == 1 && !getlastSideId) {//side source  1-side
                    last_side_id = entity.getTid();
                    getlastSideId = true;
                }
                if (getlastPostId && getlastSideId)
                    break;
            }
        } else {//在进入界面时使用
            last_post_id = 0;
            last_side_id = 0;
        }

        LogUtils.e("requestUserDynamicData", "uid===>" + uid);
        userDynamicApi.request_user_forum_list(uid, page + "", last_post_id, last_side_id, new QfResultCallback<ResultUserDynamicEntity>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Cleared on success and on failure alike, so the next scroll to the bottom can
                // load again.
                isLoadingMore = false;
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                // mcontext stays usable after the profile page is left; getString() does not.
                Toast.makeText(mcontext, mcontext.getString(R.string.http_request_failed), Toast.LENGTH_SHORT).show();
                // State 3 shows the retry row. page is not rolled back, so a retry asks for the
                // same page.
                userDynamicListAdapter.setFooterState(3);
            }

            @Override
            public void onResponse(ResultUserDynamicEntity response) {
                super.onResponse(response);
                if (response.getRet() == 0) {//Forum List Success 帖子列表获取成功
                    int size = response.getData().size();
                    // Rows are appended before the footer is chosen from the count of rows this
                    // page returned.
                    userDynamicListAdapter.addData(response.getData());
                    setFooterState(size);
                } else {//Forum List Failed 帖子列表获取失败
                    try {
                        // If showing the toast throws, the catch also skips setFooterState(3), and
                        // the footer stays as it was.
                        Toast.makeText(getContext(), response.getText() + "", Toast.LENGTH_SHORT).show();
                        userDynamicListAdapter.setFooterState(3);
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    /**
     * 设置状态
     *
     * @param size
     */
    private void setFooterState(int size) {
        // A page of 20 or more keeps the progress footer because more may follow, while 0 to 19
        // marks the last page. Example: 20 rows give state 1 and 7 rows give state 2.
        if (size >= 20) {
            userDynamicListAdapter.setFooterState(1);
        } else if (0 <= size && size < 20) {
            userDynamicListAdapter.setFooterState(2);
        }
    }


    /**
     * 滚动到最底部去加载更多
     */
    public class OnScroll implements AbsListView.OnScrollListener {

        private int lastVisiblePosition;

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

            // The placeholder header takes list position 0, so the adapter's last row sits at list
            // position getCount(). With 21 adapter rows, the last visible position must be 21 to
            // trigger a load.
            if (scrollState == SCROLL_STATE_IDLE
                    && lastVisiblePosition == userDynamicListAdapter.getCount()
                    && !isLoadingMore) {

                isLoadingMore = true;
                // page advances before the request, so getUserDynamicData takes the cursor branch
                // for a follow-on page.
                page++;
                userDynamicListAdapter.setFooterState(1);//progress
                getUserDynamicData();
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                             int totalItemCount) {
            if (mScrollTabHolder != null)
                mScrollTabHolder.onScroll(view, firstVisibleItem,
                        visibleItemCount, totalItemCount, mPosition);

            // Recorded on every scroll, so the idle check in onScrollStateChanged sees where the
            // list stopped.
            lastVisiblePosition = view.getLastVisiblePosition();
        }
    }
}
