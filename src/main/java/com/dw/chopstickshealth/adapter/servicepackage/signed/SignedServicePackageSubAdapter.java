/*
 * Backs a plain ListView of service items inside a package row, showing each item's name, its
 * remaining uses and a selection mark. Rows reuse inflated views through a ViewHolder kept in each
 * view's tag. The canClick flag, fixed at construction, decides what a tap on a row does: it
 * either flips the item's chose flag in place and redraws, or calls the single registered
 * listener.
 */
package com.dw.chopstickshealth.adapter.servicepackage.signed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.bean.response.PersonOrgAllPackage;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务项目
 */
public class SignedServicePackageSubAdapter extends BaseAdapter {

    private Context context;
    //是否可以点击，可点击时切换选中状态，否则通知监听
    private boolean canClick;
    /**
     * Owned by the adapter; addAll appends the caller's elements to it instead of keeping the
     * caller's list.
     */
    private List<PersonOrgAllPackage.PackagesBean.ItemsBean> list = new ArrayList<>();

    private OnHandlerListener onHandlerListener;

    public SignedServicePackageSubAdapter(Context context, boolean canClick) {
        this.context = context;
        this.canClick = canClick;
    }

    /**
     * A null list is ignored without notifying. Otherwise items are appended after any existing
     * ones, so callers that want a fresh list call clear first.
     */
    public void addAll(List<PersonOrgAllPackage.PackagesBean.ItemsBean> list){
        if(list != null){
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void add(PersonOrgAllPackage.PackagesBean.ItemsBean data){
        if(data != null){
            this.list.add(data);
            notifyDataSetChanged();
        }
    }

    public void clear(){
        this.list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list == null? null :list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids do not stay with an item when the data changes.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new view gets a holder stored in its tag. A recycled convertView already carries one
        // from this adapter, so the cast holds as long as the ListView only hands back views made
        // here.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_reservation_service_package_sub, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // Every call rebinds, so a reused view never keeps the previous item's text or click
        // listener.
        holder.setData(list.get(i));
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.item_servicePackageSub_name)
        TextView name;
        @BindView(R.id.item_servicePackageSub_price)
        TextView price;
        @BindView(R.id.item_servicePackageSub_select)
        ImageView select;
        @BindView(R.id.item_servicePackageSub_parent)
        LinearLayout parent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        private void setData(final PersonOrgAllPackage.PackagesBean.ItemsBean data){
            name.setText(data.getItem_name());
            // Shows the limit minus the used count; for example, a limit of 10 with 3 used gives
            // 可使用次数：7次.
            price.setText("可使用次数："+(data.getItem_limit_use()-data.getItem_use_count())+"次");
            // INVISIBLE rather than GONE keeps the mark's space, so names stay aligned whether or
            // not an item is chosen.
            select.setVisibility(data.isChose()? View.VISIBLE : View.INVISIBLE);

            parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag is flipped on the item object itself, so the choice survives
                    // rebinding and anyone holding the same item sees it; notifyDataSetChanged
                    // then redraws the mark.
                    if(canClick){
                        data.setChose(!data.isChose());
                        notifyDataSetChanged();
                    }else{
                        if(onHandlerListener != null) onHandlerListener.onClick();
                    }
                }
            });
        }
    }

    public void setOnHandlerListener(OnHandlerListener onHandlerListener) {
        this.onHandlerListener = onHandlerListener;
    }

    public interface OnHandlerListener{
        void onClick();
    }
}
