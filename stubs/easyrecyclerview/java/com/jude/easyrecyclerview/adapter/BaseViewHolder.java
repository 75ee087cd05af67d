// Stand-in for the com.jude.easyrecyclerview library's BaseViewHolder: a row of a RecyclerArrayAdapter that binds one item in setData.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    /**
     * Set by the adapter that created this holder, to tell data positions from header rows.
     */
    RecyclerArrayAdapter<?> ownerAdapter;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(ViewGroup parent, int layoutRes) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T $(int id) {
        return (T) itemView.findViewById(id);
    }

    public void setData(M data) {
    }

    protected Context getContext() {
        return itemView.getContext();
    }

    /**
     * Position of this row's item in the adapter's data, headers not counted.
     */
    protected int getDataPosition() {
        int headers = ownerAdapter == null ? 0 : ownerAdapter.getHeaderCount();
        return getAdapterPosition() - headers;
    }
}
