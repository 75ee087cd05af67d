// Stand-in for the com.loper7.base library's EasyRecyclerAdapter: the app's list adapter base, a RecyclerArrayAdapter with a load-more footer.
package com.loper7.base.adapter;

import android.content.Context;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public abstract class EasyRecyclerAdapter<T> extends RecyclerArrayAdapter<T> {

    /**
     * Called when the list is scrolled to its end while more can be loaded.
     */
    public interface OnMoreShowListener {
        void onMoreShow();
    }

    public EasyRecyclerAdapter(Context context) {
        super(context);
    }

    /**
     * Shows the loading footer; listener is called once when it comes into view, again after the
     * next data arrives.
     */
    public void setOnMoreShowListener(final OnMoreShowListener listener) {
        setMore(new OnMoreListener() {
            @Override
            public void onMoreShow() {
                listener.onMoreShow();
            }
        });
    }

    /**
     * Shows the "no more" footer and stops calling the more listener.
     */
    public void showNoMore() {
        setNoMore();
    }
}
