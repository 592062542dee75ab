/*
 * Shows a discovery list in a RecyclerView inside a pull-to-refresh layout, under a toolbar with
 * the user's avatar and a scan button. init shows the loading view, creates the API, registers on
 * the application bus, wires the views, sets the avatar and fetches the list. Each getData call
 * fetches the whole list, pads type-0 items to a multiple of four and replaces the adapter's
 * content; on failure it shows a failed view that retries when tapped. The avatar is set again on
 * every resume and reset to a packaged image when a LoginOutEvent arrives.
 */
package com.pelmevex.app46400.fragment.discover;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;

import com.pelmevex.app46400.MainTabActivity;
import com.pelmevex.app46400.MyApplication;
import com.pelmevex.app46400.R;
import com.pelmevex.app46400.activity.photo.CaptureActivity;
import com.pelmevex.app46400.api.DiscoverApi;
import com.pelmevex.app46400.base.BaseFragment;
import com.pelmevex.app46400.common.QfResultCallback;
import com.pelmevex.app46400.entity.discover.DiscoverDetailEntity;
import com.pelmevex.app46400.entity.discover.DiscoverItemEntity;
import com.pelmevex.app46400.entity.discover.DiscoverResponseResultEntity;
import com.pelmevex.app46400.event.LoginOutEvent;
import com.pelmevex.app46400.fragment.adapter.DiscoverFragmentAdapter;
import com.pelmevex.app46400.util.LogUtils;
import com.pelmevex.app46400.util.PermissionUtil;
import com.pelmevex.app46400.util.Utils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.okhttp.Request;

import java.util.List;

public class DiscoveryFragment extends BaseFragment {

    /**
     * These view fields are filled by DiscoveryFragment$$ViewBinder.bind and set to null by its
     * unbind.
     */
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.scan_btn)
    SimpleDraweeView btn_scan;
    @Bind(R.id.sdv_icon)
    SimpleDraweeView sdv_icon;
    @Bind(R.id.tool_bar)
    Toolbar tool_bar;

    /**
     * Created in initView; the getData callbacks use it, so initView has to run before the first
     * getData.
     */
    DiscoverFragmentAdapter adapter;
    DiscoverApi<DiscoverResponseResultEntity> api;


    /**
     * Order matters here: api must exist and initView must have created the adapter before getData
     * sends the first request.
     */
    @Override
    protected void init() {
        mLoadingView.showLoading(false);
        mLoadingView.setPaddingTop(Utils.dp2px(mcontext,50));

        api = new DiscoverApi<DiscoverResponseResultEntity>();
        // Registers for the LoginOutEvent handled below; onDestroyView unregisters.
        MyApplication.getBus().register(this);


        initView();
        setIcon();
        getData();
    }


    private void initView() {

        // Removes the toolbar's default content insets so its custom content starts at both edges.
        tool_bar.setContentInsetsAbsolute(0,0);
        adapter = new DiscoverFragmentAdapter(mcontext);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        // Child views are recycled when the RecyclerView is detached from its window.
        linearLayoutManager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);
        // A pull reloads the whole list through getData; this screen has no paging.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        if(swipeRefreshLayout!=null){
            if(adapter!=null){
                adapter.setSwipeRefreshLayout(swipeRefreshLayout);
            }
        }

        btn_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When this check returns false, no activity is started here;
                // onRequestPermissionsResult starts the same intent for request code 125 once the
                // permission is granted.
                if (PermissionUtil.checkCameraPermissionFragment(getContext(), DiscoveryFragment.this)) {
                    Intent intent =new Intent(getContext(), CaptureActivity.class);
                    // The same "type" extra of 0 is sent from onRequestPermissionsResult, so keep
                    // both launch sites in step.
                    intent.putExtra("type" , 0);
                    startActivity(intent);
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });


        // While a finger moves on the list, the host activity's drag layout is disabled, and
        // lifting the finger enables it again; ACTION_DOWN and ACTION_CANCEL change nothing.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The cast requires the host activity to be a MainTabActivity, or a
                // ClassCastException is thrown.
                MainTabActivity mainTabActivity = (MainTabActivity)getActivity();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        break;
                    case MotionEvent.ACTION_MOVE:
                        mainTabActivity.setDragLayoutEnable(false);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        break;
                    case MotionEvent.ACTION_UP:
                        mainTabActivity.setDragLayoutEnable(true);
                        break;
                }
                // Returning false leaves the event to the RecyclerView, so normal scrolling still
                // works.
                return false;
            }
        });


        sdv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As in the touch listener, this cast requires a MainTabActivity host.
                MainTabActivity activity = (MainTabActivity) getActivity();
                activity.showshawdon();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 125 is handled; other codes are passed to super and nothing else
        // happens.
        if (requestCode == 125) {

            // An empty grantResults array counts as a refusal, so it shows the toast.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent =new Intent(getContext(), CaptureActivity.class);
                intent.putExtra("type" , 0);
                startActivity(intent);
            } else {
                Toast.makeText(getActivity(), "没有权限无法进行操作哦", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void setIcon() {
        if (MyApplication.getInstance().isLogin()) {
            if (sdv_icon == null) {
                LogUtils.e("DiscoverFragment_setIcon", "setIcon is null");
            } else {
                LogUtils.e("DiscoverFragment_setIcon", "setIcon not null");
                try {
                    // Appending "" turns a null face URL into the text "null" instead of passing
                    // null to Uri.parse; any exception from the lookup or parse is printed and the
                    // current image stays.
                    sdv_icon.setImageURI(Uri.parse(MyApplication.getInstance().getUserDataEntity().getFaceurl() + ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (sdv_icon != null) {
                sdv_icon.setImageURI(Uri.parse("res://" + getActivity().getPackageName() + "/2130903240"));
            }
        }
    }

    private void getData() {
        // Each call replaces all content: onResponse clears the adapter before adding the new
        // data.
        api.getDiscoverList(new QfResultCallback<DiscoverResponseResultEntity>() {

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
                // On failure the spinner stops and the loading view shows its failed state, and a
                // tap anywhere on that view sends the request again.
                Toast.makeText(mcontext, mcontext.getResources().getString(R.string.http_request_failed), Toast.LENGTH_SHORT).show();
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                mLoadingView.showFailed();
                mLoadingView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getData();
                    }
                });
            }

            @Override
            public void onResponse(DiscoverResponseResultEntity response) {
                super.onResponse(response);
                try {
                    adapter.clearData();
                    List<DiscoverItemEntity> data = response.getData();
                    for (DiscoverItemEntity discoverItemEntity : data) {
                        int type = discoverItemEntity.getType();
                        // Type-0 items are padded with filler entries up to a multiple of four;
                        // for example 6 values give remain 2, so two fillers are added to make 8,
                        // and 8 values give remain 0 and nothing is added.
                        if (type == 0) {
                            int size = discoverItemEntity.getVal().size();
                            int remain = size % 4;
                            DiscoverDetailEntity discoverDetailEntity = new DiscoverDetailEntity();
                            // A belong_id and belong_type of -1 mark the entry as filler.
                            discoverDetailEntity.setBelong_id(-1);
                            discoverDetailEntity.setBelong_type(-1);
                            if (remain != 0) {
                                for (int i = 0; i < 4 - remain; i++) {
                                    // The same filler instance is added each time, into the
                                    // response's own list.
                                    discoverItemEntity.getVal().add(discoverDetailEntity);
                                }
                            }
                        }
                    }
                    // Data is added only after padding, so the adapter gets the padded lists.
                    adapter.addAllData(data);
                    mLoadingView.dismissLoadingView();
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }


    @Override
    public int getLayoutID() {
        return R.layout.fragment_discovery;
    }

    /**
     * Setting the icon on each resume picks up login changes made while this fragment was not
     * showing.
     */
    @Override
    public void onResume() {
        super.onResume();
        setIcon();
    }

    /**
     * Called through the bus registered in init when a LoginOutEvent is posted; it shows the same
     * packaged image as setIcon's logged-out branch.
     */
    public void onEventMainThread(LoginOutEvent event) {
        sdv_icon.setImageURI(Uri.parse("res://" + getActivity().getPackageName() + "/2130903240"));
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in init, so no event reaches this fragment after its views
        // are released.
        MyApplication.getBus().unregister(this);
        super.onDestroyView();
    }

    /**
     * Scrolls to the top and, unless a refresh is already running, shows the spinner and reloads
     * after 1000 ms; skipping the reload while refreshing avoids a second request at the same
     * time.
     */
    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
            if (!swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getData();
                    }
                }, 1000);
            }
        }
    }

}
