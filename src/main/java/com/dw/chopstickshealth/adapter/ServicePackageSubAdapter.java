package com.dw.chopstickshealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.bean.OrgAllPackageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter for one package's items, shown read-only: the item name and its remaining
 * uses.
 */
public class ServicePackageSubAdapter extends BaseAdapter {
    private Context context;
    private List<OrgAllPackageBean.PackagesBean.ItemsBean> list = new ArrayList<>();

    public ServicePackageSubAdapter(Context context) {
        this.context = context;
    }

    public void addAll(List<OrgAllPackageBean.PackagesBean.ItemsBean> list) {
        // Null lists are ignored; items are appended, so callers clear() first.
        if (list != null) {
            this.list.addAll(list);
            this.notifyDataSetChanged();
        }
    }

    public void clear() {
        this.list.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Reuses the item row of the reservation packages, so the ids come from that layout.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_reservation_service_package_sub, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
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

        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }

        private void setData(OrgAllPackageBean.PackagesBean.ItemsBean data) {
            name.setText(data.getItem_name());
            price.setText("可使用次数：" + (data.getItem_limit_use() - data.getItem_use_count()) + "次");
            // Nothing is chosen here; INVISIBLE keeps the row width of the reservation list.
            select.setVisibility(View.INVISIBLE);
        }
    }
}
