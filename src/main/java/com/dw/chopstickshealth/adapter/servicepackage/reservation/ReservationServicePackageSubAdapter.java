/*
 * A ListView adapter for the items of one service package. It keeps its own list of item beans.
 * getView reuses a row view through its tag and calls ViewHolder.setData for each position. Taps
 * on a row either toggle the item's choose flag and redraw, when canClick is true, or are
 * forwarded to onHandlerListener. The choose flags stay on the bean objects, so the package
 * adapter that supplied them can read them back.
 */
package com.dw.chopstickshealth.adapter.servicepackage.reservation;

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
import com.dw.chopstickshealth.bean.OrgAllPackageBean;

import java.util.ArrayList;
import java.util.List;

public class ReservationServicePackageSubAdapter extends BaseAdapter {
    private Context context;
    /**
     * This is initialised here and never reassigned, so it is empty rather than null before the
     * first addAll.
     */
    private List<OrgAllPackageBean.PackagesBean.ItemsBean> list = new ArrayList<>();

    private boolean canClick;

    public ReservationServicePackageSubAdapter(Context context, boolean canClick) {
        this.context = context;
        this.canClick = canClick;
    }

    //向ListView中添加数据
    public void addAll(List<OrgAllPackageBean.PackagesBean.ItemsBean> list) {
        if (list != null) {
            // ArrayList.addAll copies the references, not the beans. Toggling choose here
            // therefore changes the same objects the package adapter reads. A null list is ignored
            // and triggers no refresh.
            this.list.addAll(list);
            this.notifyDataSetChanged();
        }
    }

    public void add(OrgAllPackageBean.PackagesBean.ItemsBean item) {
        if (item != null) {
            this.list.add(item);
            this.notifyDataSetChanged();
        }
    }

    //删除并刷新ListView
    public void clear() {
        // The outer holder calls this before each refill so that items from a previously bound
        // package are dropped.
        this.list.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is no view to recycle. Its holder is kept in the
        // tag so that recycled rows skip the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_reservation_service_package_sub, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every row is rebound from the current bean, so a recycled view never shows stale text or
        // selection.
        holder.setData(list.get(position));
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

        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }

        private void setData(OrgAllPackageBean.PackagesBean.ItemsBean data) {
            name.setText(data.getItem_name());
            // The shown count is the limit minus the uses. For example, a limit of 5 with 2 used
            // gives 可使用次数：3次.
            price.setText("可使用次数：" + (data.getItem_limit_use() - data.getItem_use_count()) + "次");
            select.setVisibility(data.isChoose() ? View.VISIBLE : View.INVISIBLE);//INVISIBLE占位
            // The listener is replaced on each bind, so it always acts on the bean this row
            // currently shows.
            parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In selection mode the flag is flipped and the whole list is redrawn, which
                    // updates the select mark. In the other mode nothing is changed here.
                    if (canClick) {
                        data.setChoose(!data.isChoose());
                        ReservationServicePackageSubAdapter.this.notifyDataSetChanged();
                    } else if (onHandlerListener != null)
                        onHandlerListener.onClick();
                }
            });
        }
    }

    /**
     * Set by the package adapter on each bind; taps are forwarded to it only when canClick is
     * false.
     */
    private OnHandlerListener onHandlerListener;

    public void setOnHandlerListener(OnHandlerListener onHandlerListener) {
        this.onHandlerListener = onHandlerListener;
    }

    public interface OnHandlerListener {
        void onClick();
    }

}
