// Stand-in for the com.loper7.base library's LazyLoadMvpFragment: an MVP fragment whose lazyLoad runs each time it becomes visible once its view exists.
package com.loper7.base.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rxmvp.basemvp.BaseMvpFragment;
import com.rxmvp.basemvp.BasePresenter;
import com.rxmvp.basemvp.BaseView;

public abstract class LazyLoadMvpFragment<V extends BaseView, P extends BasePresenter<V>> extends BaseMvpFragment<V, P> {

    private boolean viewCreated;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        viewCreated = true;
        if (getUserVisibleHint()) {
            lazyLoad();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        viewCreated = false;
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && viewCreated) {
            lazyLoad();
        }
    }

    protected abstract void lazyLoad();
}
