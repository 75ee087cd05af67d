/*
 * Shows an organisation's packages in a recycler list, one row each with the package name and its
 * remark. Every view type gets the same holder and the same row layout.
 */
package com.dw.chopstickshealth.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.bean.OrgAllPackageBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;

public class LocationPackageAdapter extends EasyRecyclerAdapter<OrgAllPackageBean.PackagesBean> {
    public LocationPackageAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new LocationPackageViewHolder(parent);
    }

    class LocationPackageViewHolder extends BaseViewHolder<OrgAllPackageBean.PackagesBean> {
        @BindView(R.id.item_locationPackage_name)
        TextView tvName;
        @BindView(R.id.item_locationPackage_remark)
        TextView tvRemark;

        public LocationPackageViewHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_home_location_package);
            ButterKnife.bind(this, this.itemView);
        }

        @Override
        public void setData(OrgAllPackageBean.PackagesBean data) {
            // Both labels are overwritten on every bind, so a reused row always shows the package
            // it is bound to now. The bean's values are set as they are, with no formatting.
            super.setData(data);
            tvName.setText(data.getPackage_name());
            tvRemark.setText(data.getRemark());
        }
    }
}
