/*
 * Shows a user's profile information as a ListView tab inside a scrolling header container. A
 * white placeholder header takes the first list row, so the content starts below the shared
 * header. Each scroll is reported to mScrollTabHolder together with this tab's position.
 * adjustScroll works the other way, moving the list to an offset the container supplies. The user
 * entity is read from the arguments in onCreate and handed to UserDataListAdapter in initView.
 */
package com.pelmevex.app46400.fragment.person;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import butterknife.Bind;

import com.pelmevex.app46400.R;
import com.pelmevex.app46400.entity.my.ResultUserInformationEntity;
import com.pelmevex.app46400.fragment.adapter.UserDataListAdapter;
import com.pelmevex.app46400.scroll.ScrollTabHolderFragment;
import com.pelmevex.app46400.util.LogUtils;
import com.pelmevex.app46400.util.StaticUtil;

/**
 * 基本信息Fragment
 */
public class DataListFragment extends ScrollTabHolderFragment {

    @Bind(R.id.listView)
    ListView mListView;

    private UserDataListAdapter userDataListAdapter;

    /**
     * Index of this tab, sent with every scroll report so the holder knows which tab moved.
     */
    private int mPosition;

    private ResultUserInformationEntity.UserInformationEntity userInformationEntity;

    /**
     * Only position is put into the arguments. onCreate also reads "bundle_userinfo", which
     * PersonHomeActivity adds to this fragment's arguments.
     */
    public static Fragment newInstance(int position) {
        DataListFragment f = new DataListFragment();
        Bundle b = new Bundle();
        b.putInt("position", position);

        f.setArguments(b);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mPosition = getArguments().getInt("position");
        // If the key is absent this is null, and initView hands that null to the adapter
        // unchanged.
        userInformationEntity = (ResultUserInformationEntity.UserInformationEntity) getArguments().getSerializable("bundle_userinfo");

        LogUtils.e("DataListFragmentOnCreate", "mPosition===>" + mPosition + "\n" + "userInformationEntity===>" + userInformationEntity);
    }

    @Override
    protected void init() {
        //listview占位置
        View placeHolderView = LayoutInflater.from(getActivity()).inflate(R.layout.view_header_placeholder, mListView, false);
        placeHolderView.setBackgroundColor(Color.WHITE);
        // The header is added before initView sets the adapter, because older platform versions
        // reject addHeaderView once an adapter is set.
        mListView.addHeaderView(placeHolderView);
        mListView.setOnScrollListener(new OnScroll());
        if (StaticUtil.PersonHomeActivity.NEEDS_PROXY) {
            // Each touch sends the holder a scroll report with zero counts. Returning false leaves
            // the touch to the ListView, so scrolling still works.
            mListView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (mScrollTabHolder != null) {
                        mScrollTabHolder.onScroll(mListView, 0, 0, 0, mPosition);
                    }
                    return false;
                }
            });
        }

        initView();
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_dynamiclist;
    }

    private void initView() {

        userDataListAdapter = new UserDataListAdapter(mcontext, userInformationEntity);
        mListView.setAdapter(userDataListAdapter);
    }

    /**
     * Left empty: this fragment sends scroll reports through OnScroll and ignores ones passed to
     * it.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount, int pagePosition) {
    }

    @Override
    public void adjustScroll(int scrollHeight) {
        // When the offset is 0 and the list is already past the header row, the current position
        // is kept. Otherwise row 1, the first row after the placeholder, is placed scrollHeight
        // pixels from the top.
        if (scrollHeight == 0 && mListView.getFirstVisiblePosition() >= 1) {
            return;
        }

        mListView.setSelectionFromTop(1, scrollHeight);
    }

    public class OnScroll implements AbsListView.OnScrollListener {

        @Override
        public void onScrollStateChanged(AbsListView absListView, int i) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Nothing is sent until mScrollTabHolder has been set.
            if (mScrollTabHolder != null)
                mScrollTabHolder.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount, mPosition);
        }
    }
}
