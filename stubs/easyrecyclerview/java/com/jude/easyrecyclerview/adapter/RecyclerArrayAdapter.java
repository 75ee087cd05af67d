// Stand-in for the com.jude.easyrecyclerview library's RecyclerArrayAdapter: a list adapter with header views, item clicks and a load-more footer.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * A header row: created once by onCreateView, then handed to onBindView when shown.
     */
    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(int position);
    }

    /**
     * Called when the load-more footer comes into view at the end of the list.
     */
    public interface OnMoreListener {
        void onMoreShow();
    }

    private static final int TYPE_FOOTER = -100;
    private static final int TYPE_HEADER = -200;

    private static final int MORE_NONE = 0;
    private static final int MORE_LOADING = 1;
    private static final int MORE_NO_MORE = 2;

    private final List<T> mObjects = new ArrayList<>();
    private final List<ItemView> headers = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;

    private OnMoreListener moreListener;
    private int moreState = MORE_NONE;
    /**
     * Set once onMoreShow has been called, cleared when the next data arrives.
     */
    private boolean moreRequested;

    private final Context context;

    /**
     * Rows take their context from the list they are shown in; the adapter's own (getContext) is
     * the one given here.
     */
    public RecyclerArrayAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    /**
     * View type of the item at data position position.
     */
    public int getViewType(int position) {
        return 0;
    }

    public void add(T object) {
        if (object != null) {
            mObjects.add(object);
        }
        dataArrived(object != null);
    }

    public void addAll(Collection<? extends T> collection) {
        boolean any = collection != null && !collection.isEmpty();
        if (any) {
            mObjects.addAll(collection);
        }
        dataArrived(any);
    }

    /**
     * A null or empty array tells the list there is no more to load.
     */
    public void addAll(T[] items) {
        addAll(items == null ? null : Arrays.asList(items));
    }

    public void insert(T object, int index) {
        mObjects.add(index, object);
        dataArrived(true);
    }

    public void remove(T object) {
        if (mObjects.remove(object)) {
            notifyDataSetChanged();
        }
    }

    public void remove(int position) {
        mObjects.remove(position);
        notifyDataSetChanged();
    }

    public void clear() {
        mObjects.clear();
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    /**
     * Data position of item (the same object), -1 when it is not in the list.
     */
    public int getPosition(T item) {
        return mObjects.indexOf(item);
    }

    public List<T> getAllData() {
        return new ArrayList<>(mObjects);
    }

    /**
     * Number of data items, headers and footer not counted.
     */
    public int getCount() {
        return mObjects.size();
    }

    public void addHeader(ItemView view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    /**
     * Shows the load-more footer; listener is called when it comes into view, once per page.
     */
    public void setMore(OnMoreListener listener) {
        moreListener = listener;
        moreState = MORE_LOADING;
        notifyDataSetChanged();
    }

    /**
     * Shows the no-more footer; the more listener is no longer called.
     */
    public void setNoMore() {
        moreState = MORE_NO_MORE;
        notifyDataSetChanged();
    }

    private void dataArrived(boolean any) {
        moreRequested = false;
        if (!any && moreState == MORE_LOADING) {
            moreState = MORE_NO_MORE;
        }
        notifyDataSetChanged();
    }

    private boolean hasFooter() {
        return moreState != MORE_NONE && !mObjects.isEmpty();
    }

    @Override
    public int getItemCount() {
        return headers.size() + mObjects.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return TYPE_HEADER - position;
        }
        int dataPosition = position - headers.size();
        if (dataPosition >= mObjects.size()) {
            return TYPE_FOOTER;
        }
        return getViewType(dataPosition);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            TextView footer = new TextView(parent.getContext());
            footer.setGravity(Gravity.CENTER);
            int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
            footer.setPadding(padding, padding, padding, padding);
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new BaseViewHolder(footer);
        }
        if (viewType <= TYPE_HEADER && TYPE_HEADER - viewType < headers.size()) {
            View header = headers.get(TYPE_HEADER - viewType).onCreateView(parent);
            return new BaseViewHolder(header);
        }
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        holder.ownerAdapter = this;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition() - headers.size();
                if (itemClickListener != null && position >= 0 && position < mObjects.size()) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition() - headers.size();
                return itemLongClickListener != null && position >= 0 && position < mObjects.size()
                        && itemLongClickListener.onItemLongClick(position);
            }
        });
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (position < headers.size()) {
            headers.get(position).onBindView(holder.itemView);
            return;
        }
        int dataPosition = position - headers.size();
        if (dataPosition >= mObjects.size()) {
            bindFooter((TextView) holder.itemView);
            return;
        }
        holder.setData(mObjects.get(dataPosition));
    }

    private void bindFooter(TextView footer) {
        if (moreState == MORE_NO_MORE) {
            footer.setText("没有更多了");
            return;
        }
        footer.setText("正在加载...");
        // The footer is bound when it is laid out, that is when the list is scrolled to its end.
        footer.post(new Runnable() {
            @Override
            public void run() {
                if (moreState == MORE_LOADING && !moreRequested && moreListener != null) {
                    moreRequested = true;
                    moreListener.onMoreShow();
                }
            }
        });
    }
}
