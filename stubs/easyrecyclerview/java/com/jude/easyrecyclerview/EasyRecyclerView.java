// Stand-in for the com.jude.easyrecyclerview library's EasyRecyclerView: a RecyclerView inside a SwipeRefreshLayout, with progress, empty and error views shown in its place.
package com.jude.easyrecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class EasyRecyclerView extends FrameLayout {

    private final SwipeRefreshLayout swipeToRefresh;
    private final FrameLayout content;
    private final RecyclerView recyclerView;
    private final View progressView;
    private final View emptyView;
    private final View errorView;

    /**
     * Shows the list, or the empty view when the adapter has no data, after every data change.
     */
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            update();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            update();
        }
    };

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeToRefresh = new SwipeRefreshLayout(context);
        // Pulling does nothing until a refresh listener is set.
        swipeToRefresh.setEnabled(false);
        content = new FrameLayout(context);
        swipeToRefresh.addView(content, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeToRefresh, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        recyclerView = new RecyclerView(context);
        content.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // A pull refreshes only when the list is at its top (or not shown).
        swipeToRefresh.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
                return recyclerView.getVisibility() == VISIBLE && recyclerView.canScrollVertically(-1);
            }
        });

        ProgressBar progressBar = new ProgressBar(context);
        progressView = centered(progressBar);
        TextView empty = new TextView(context);
        empty.setText("暂无数据");
        emptyView = centered(empty);
        TextView error = new TextView(context);
        error.setText("加载失败");
        errorView = centered(error);
        showRecycler();
    }

    private View centered(View view) {
        FrameLayout holder = new FrameLayout(getContext());
        holder.addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        holder.setVisibility(GONE);
        content.addView(holder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return holder;
    }

    private void update() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) return;
        int count = adapter instanceof RecyclerArrayAdapter ? ((RecyclerArrayAdapter) adapter).getCount() : adapter.getItemCount();
        if (count == 0) {
            showEmpty();
        } else {
            showRecycler();
        }
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        RecyclerView.Adapter old = recyclerView.getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(dataObserver);
        }
        recyclerView.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
        showRecycler();
    }

    public RecyclerView.Adapter getAdapter() {
        return recyclerView.getAdapter();
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void removeItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.removeItemDecoration(decoration);
    }

    public void scrollToPosition(int position) {
        recyclerView.scrollToPosition(position);
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        swipeToRefresh.setEnabled(true);
        swipeToRefresh.setOnRefreshListener(listener);
    }

    public void setRefreshing(boolean refreshing) {
        swipeToRefresh.setRefreshing(refreshing);
    }

    public void setRefreshingColor(int... colors) {
        swipeToRefresh.setColorSchemeColors(colors);
    }

    public void setRefreshingColorResources(int... colorRes) {
        swipeToRefresh.setColorSchemeResources(colorRes);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public SwipeRefreshLayout getSwipeToRefresh() {
        return swipeToRefresh;
    }

    /**
     * The progress, empty or error view in the list's place; a list with headers stays shown under
     * it, so the headers are bound and a screen can fill them when its data comes.
     */
    private void show(View view) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        boolean headers = adapter instanceof RecyclerArrayAdapter && ((RecyclerArrayAdapter) adapter).getHeaderCount() > 0;
        recyclerView.setVisibility(view == null || headers ? VISIBLE : GONE);
        progressView.setVisibility(view == progressView ? VISIBLE : GONE);
        emptyView.setVisibility(view == emptyView ? VISIBLE : GONE);
        errorView.setVisibility(view == errorView ? VISIBLE : GONE);
    }

    public void showRecycler() {
        show(null);
    }

    public void showProgress() {
        show(progressView);
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void showError() {
        show(errorView);
    }
}
