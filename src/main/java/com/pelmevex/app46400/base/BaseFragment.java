/*
 * Base class for fragments. onCreateView inflates getLayoutID() into a FrameLayout, lays a
 * full-size LoadingView on top, binds views with ButterKnife and then calls init. As a result,
 * init can use both the bound views and mLoadingView.
 */
package com.pelmevex.app46400.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelmevex.app46400.wedgit.LoadingView;

import butterknife.ButterKnife;

/**
 * Fragment 基类：加载 getLayoutID()，绑定视图，盖上 mLoadingView，然后调用 init()
 */
public abstract class BaseFragment extends Fragment {
    protected Context mcontext;
    protected LoadingView mLoadingView;

    public abstract int getLayoutID();

    protected abstract void init();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mcontext is the host activity and is taken again each time the view is created.
        mcontext = getActivity();
        FrameLayout root = new FrameLayout(mcontext);
        inflater.inflate(getLayoutID(), root, true);
        mLoadingView = new LoadingView(mcontext);
        root.addView(mLoadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ButterKnife.bind(this, root);
        init();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding drops view references, because the fragment can outlive its view.
        ButterKnife.unbind(this);
    }
}
