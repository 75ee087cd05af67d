/*
 * Lists renewable service packages, one row each, showing the name, the renewal price, the renewed
 * service period and a nested list of the package's items that can be shown or hidden. Expansion
 * state lives in an adapter-wide set of package ids. setData restores that state on every bind,
 * and clicks on the name or the arrow toggle both the view and the set. Delete and details clicks
 * pass the row's data position to an optional OnHandlerListener. Separate query methods scan all
 * rows for a package id, total the prices, or collect the entries marked as chosen.
 */
package com.dw.chopstickshealth.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.bean.OrgAllPackageBean;
import com.dw.chopstickshealth.widget.ListViewForScrollView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ContinueSignAdapter extends EasyRecyclerAdapter<OrgAllPackageBean.PackagesBean> {

    private OnHandlerListener onHandlerListener;
    /**
     * Keyed by package id, not by position, so a row's expanded state follows its package when
     * rows move or holders are recycled; every holder of this adapter shares the set.
     */
    private final Set<String> expandedIds = new HashSet<>();

    public ContinueSignAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContinueSignAdapter.ReceivingAddressViewHolder(parent);
    }

    class ReceivingAddressViewHolder extends BaseViewHolder<OrgAllPackageBean.PackagesBean> {

        @BindView(R.id.item_servicePackage_tv_name)
        TextView tvName;
        @BindView(R.id.item_servicePackage_iv_more)
        ImageView ivMore;
        @BindView(R.id.item_servicePackage_listView_sub)
        ListViewForScrollView listViewSub;
        @BindView(R.id.item_servicePackage_tv_time)
        TextView tvTime;
        @BindView(R.id.item_servicePackage_tv_price)
        TextView tvPrice;
        @BindView(R.id.item_servicePackage_tv_delete)
        TextView tvDelete;
        @BindView(R.id.item_servicePackage_tv_details)
        TextView tvDetails;

        /**
         * Created once per holder in the constructor and refilled on each bind, so one nested
         * adapter serves every package this holder shows.
         */
        ServicePackageSubAdapter subAdapter;
        /**
         * Kept so the click handler knows which package id to add to or remove from expandedIds.
         */
        OrgAllPackageBean.PackagesBean boundData;

        public ReceivingAddressViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_continue_package);
            ButterKnife.bind(this, itemView);

            listViewSub.setAdapter(subAdapter = new ServicePackageSubAdapter(getContext()));

        }

        @Override
        public void setData(OrgAllPackageBean.PackagesBean data) {
            super.setData(data);
            boundData = data;
            // A recycled holder may still show another package's state, so visibility and arrow
            // are always reset from the set; for example, if ids "A" and "C" are in the set, a
            // holder rebound from "A" to "B" collapses and shows ic_right.
            boolean expanded = expandedIds.contains(data.getPackage_id());
            listViewSub.setVisibility(expanded ? View.VISIBLE : View.GONE);
            ivMore.setImageResource(expanded ? R.mipmap.ic_jiantou_down : R.mipmap.ic_right);
            tvName.setText(data.getPackage_name());
            tvPrice.setText("续签价格：￥" + data.getPrice());
            tvTime.setText("续签后服务周期：" + data.getAgre_effe_time() + "至" + data.getQgre_expi_time());
            // Clearing first keeps the previous package's items from staying in a recycled
            // holder's nested list.
            subAdapter.clear();
            subAdapter.addAll(data.getItems());
        }

        @OnClick({R.id.item_servicePackage_tv_name, R.id.item_servicePackage_iv_more, R.id.item_servicePackage_tv_delete, R.id.item_servicePackage_tv_details})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.item_servicePackage_tv_name:
                case R.id.item_servicePackage_iv_more:
                    // The current visibility was set from expandedIds in setData, so flipping the
                    // view and updating the set together keeps the two in agreement.
                    if (listViewSub.getVisibility() == View.VISIBLE) {
                        listViewSub.setVisibility(View.GONE);
                        ivMore.setImageResource(R.mipmap.ic_right);
                        expandedIds.remove(boundData.getPackage_id());
                    } else {
                        listViewSub.setVisibility(View.VISIBLE);
                        ivMore.setImageResource(R.mipmap.ic_jiantou_down);
                        expandedIds.add(boundData.getPackage_id());
                    }
                    break;
                case R.id.item_servicePackage_tv_delete:
                    // With no listener set, delete and details clicks do nothing; the adapter
                    // never removes the row itself.
                    if (onHandlerListener != null)
                        onHandlerListener.onRemove(getDataPosition());
                    break;
                case R.id.item_servicePackage_tv_details:
                    if (onHandlerListener != null)
                        onHandlerListener.onDetails(getDataPosition());
                    break;
            }
        }
    }

    public boolean hasItem(OrgAllPackageBean.PackagesBean packagesBean) {
        // A null argument returns false; otherwise a linear scan compares package ids with equals
        // and stops at the first match, so duplicates do not matter.
        if (packagesBean == null) return false;
        boolean has = false;
        for (OrgAllPackageBean.PackagesBean value : getAllData()) {
            if (value.getPackage_id().equals(packagesBean.getPackage_id())) {
                has = true;
                break;
            }
        }
        return has;
    }

    public String getSumPrice() {
        // Each price string is parsed as a double, so a price that is not numeric throws
        // NumberFormatException. For example, "10" and "20.5" give "30.5", "10" and "20" give
        // "30.0", and an empty adapter gives "0.0".
        double sumPrice = 0;
        for (OrgAllPackageBean.PackagesBean value : getAllData()) {
            sumPrice += Double.parseDouble(value.getPrice());
        }
        return sumPrice + "";
    }

    public List<OrgAllPackageBean.PackagesBean> getChooseData() {
        // Returns a new list on each call, holding the entries whose isChoose is true, in adapter
        // order.
        List<OrgAllPackageBean.PackagesBean> chooseData = new ArrayList<>();
        for (OrgAllPackageBean.PackagesBean value : getAllData()) {
            if (value.isChoose()) chooseData.add(value);
        }
        return chooseData;
    }

    /**
     * Both callbacks receive the holder's getDataPosition value, not the raw adapter position.
     */
    public interface OnHandlerListener {
        void onDetails(int position);

        void onRemove(int position);
    }

    public void setOnHandlerListener(OnHandlerListener onHandlerListener) {
        this.onHandlerListener = onHandlerListener;
    }
}
