// Stand-in for the com.chad BaseRecyclerViewAdapterHelper library (2.9 style): a one-layout RecyclerView adapter with empty view, load-more footer and click listeners.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A RecyclerView adapter over one list. For each position, getItemCount and getItemViewType choose
 * one of three rows: a data row inflated from mLayoutResId and filled by convert, a single
 * empty-view row while the list is empty, or a load-more footer after the last data row. When the
 * footer is bound in its default status, it switches to loading and posts onLoadMoreRequested.
 * loadMoreComplete, loadMoreEnd and loadMoreFail then decide what the footer shows next.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    private static final int ITEM_VIEW = 0;
    private static final int LOADING_VIEW = 0x00000222;
    private static final int EMPTY_VIEW = 0x00000555;

    private static final int STATUS_DEFAULT = 1;
    private static final int STATUS_LOADING = 2;
    private static final int STATUS_FAIL = 3;
    private static final int STATUS_END = 4;

    protected Context mContext;
    protected int mLayoutResId;
    protected List<T> mData;

    private FrameLayout mEmptyLayout;
    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private RequestLoadMoreListener mRequestLoadMoreListener;
    private boolean mLoadMoreEnable;
    private int mLoadMoreStatus = STATUS_DEFAULT;
    /** loadMoreEnd(true) hides the footer instead of showing "没有更多数据". */
    private boolean mLoadMoreEndGone;

    public BaseQuickAdapter(int layoutResId, @Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        this.mLayoutResId = layoutResId;
    }

    protected abstract void convert(K helper, T item);

    public void setNewData(@Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        mLoadMoreStatus = STATUS_DEFAULT;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        mData.addAll(newData);
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    @Nullable
    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    /** Shown as the only row while the data is empty. */
    public void setEmptyView(View emptyView) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mEmptyLayout.removeAllViews();
        if (emptyView.getParent() instanceof ViewGroup) ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        mEmptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    @Nullable
    public final OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    /** Turns load-more on; the footer asks the listener for the next page when it comes into view. */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        // The recyclerView argument is ignored in this stub, whereas the library binds the adapter
        // to that RecyclerView.
        mRequestLoadMoreListener = listener;
        mLoadMoreEnable = true;
        mLoadMoreStatus = STATUS_DEFAULT;
        notifyDataSetChanged();
    }

    public void setEnableLoadMore(boolean enable) {
        mLoadMoreEnable = enable;
        if (enable) {
            mLoadMoreStatus = STATUS_DEFAULT;
            mLoadMoreEndGone = false;
        }
        notifyDataSetChanged();
    }

    /** The page asked for has arrived; the next one is asked for when the footer shows again. */
    public void loadMoreComplete() {
        mLoadMoreStatus = STATUS_DEFAULT;
        notifyDataSetChanged();
    }

    /** No more pages: the footer says so, or goes away when gone is true. */
    public void loadMoreEnd(boolean gone) {
        mLoadMoreStatus = STATUS_END;
        mLoadMoreEndGone = gone;
        notifyDataSetChanged();
    }

    /** The page failed: the footer offers a retry. */
    public void loadMoreFail() {
        mLoadMoreStatus = STATUS_FAIL;
        notifyDataSetChanged();
    }

    private boolean isEmptyViewShown() {
        return mEmptyLayout != null && mData.isEmpty();
    }

    private boolean isLoadMoreShown() {
        return mRequestLoadMoreListener != null && mLoadMoreEnable && !mData.isEmpty()
                && !(mLoadMoreStatus == STATUS_END && mLoadMoreEndGone);
    }

    @Override
    public int getItemCount() {
        if (isEmptyViewShown()) return 1;
        return mData.size() + (isLoadMoreShown() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (isEmptyViewShown()) return EMPTY_VIEW;
        return position < mData.size() ? ITEM_VIEW : LOADING_VIEW;
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view;
        if (viewType == EMPTY_VIEW) {
            view = mEmptyLayout;
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        } else if (viewType == LOADING_VIEW) {
            // The footer is a plain TextView with fixed texts here, whereas the library inflates a
            // LoadMoreView layout for it.
            TextView footer = new TextView(mContext);
            footer.setGravity(Gravity.CENTER);
            int height = (int) (48 * mContext.getResources().getDisplayMetrics().density);
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            view = footer;
        } else {
            view = LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
        }
        K holder = createBaseViewHolder(view);
        holder.adapter = this;
        return holder;
    }

    @Override
    public void onBindViewHolder(final K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == EMPTY_VIEW) return;
        if (viewType == LOADING_VIEW) {
            bindLoadMore((TextView) holder.itemView);
            return;
        }
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, holder.getLayoutPosition());
                }
            });
        }
        convert(holder, mData.get(position));
    }

    private void bindLoadMore(final TextView footer) {
        footer.setOnClickListener(null);
        switch (mLoadMoreStatus) {
            case STATUS_FAIL:
                footer.setText("加载失败，请点我重试");
                footer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mLoadMoreStatus = STATUS_DEFAULT;
                        bindLoadMore(footer);
                    }
                });
                break;
            case STATUS_END:
                footer.setText("没有更多数据");
                break;
            case STATUS_LOADING:
                footer.setText("正在加载中...");
                break;
            default:
                // The footer is in view: ask for the next page, once.
                mLoadMoreStatus = STATUS_LOADING;
                footer.setText("正在加载中...");
                footer.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mRequestLoadMoreListener != null) mRequestLoadMoreListener.onLoadMoreRequested();
                    }
                });
                break;
        }
    }
}
