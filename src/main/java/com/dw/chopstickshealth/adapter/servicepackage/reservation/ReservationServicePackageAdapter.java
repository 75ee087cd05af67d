/*
 * Lists an organisation's service packages, and nests each package's items in a sub-list that
 * expands and collapses. canClick is passed down to every nested
 * ReservationServicePackageSubAdapter. When it is true, tapping an item toggles its choose flag.
 * When it is false, a tap is reported to the outer OnHandlerListener with the package position.
 * getChooseJson and getChoosePrice later walk all packages and read those choose flags to build
 * the order payload and total.
 */
package com.dw.chopstickshealth.adapter.servicepackage.reservation;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReservationServicePackageAdapter extends EasyRecyclerAdapter<OrgAllPackageBean.PackagesBean> {

    /**
     * Set by the caller; it receives the package position when an item is tapped in non-clickable
     * mode.
     */
    private OnHandlerListener onHandlerLisener;

    /**
     * When true, items can be selected and the remaining-days label is hidden. When false, the
     * label is shown and taps go to onHandlerLisener.
     */
    private boolean canClick;//当前是否可以点击

    public ReservationServicePackageAdapter(Context context, boolean canClick) {
        super(context);
        this.canClick = canClick;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<OrgAllPackageBean.PackagesBean> {
        @BindView(R.id.item_servicePackage_tv_name)
        TextView tvName;
        @BindView(R.id.item_servicePackage_iv_more)
        ImageView ivMore;
        @BindView(R.id.item_servicePackage_listView_sub)
        ListViewForScrollView listViewSub;
        @BindView(R.id.item_servicePackage_tv_hasDay)
        TextView tvHasDay;

        ReservationServicePackageSubAdapter subAdapter;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_reservation_service_package);
            ButterKnife.bind(this, itemView);
            // There is one sub-adapter per holder, created once. setData refills it on each rebind
            // instead of creating a new one.
            listViewSub.setAdapter(subAdapter = new ReservationServicePackageSubAdapter(getContext(), canClick));
        }

        @Override
        public void setData(OrgAllPackageBean.PackagesBean responseBean) {
            super.setData(responseBean);
            tvName.setText(responseBean.getPackage_name());
            // For example, a remainder of 7 shows as 剩余：7天.
            tvHasDay.setText("剩余：" + responseBean.getRemainder() + "天");
            tvHasDay.setVisibility(canClick ? View.GONE : View.VISIBLE);
            // Clearing first keeps a recycled holder from appending this package's items after the
            // previous package's items.
            subAdapter.clear();
            subAdapter.addAll(responseBean.getItems());
            // The listener is replaced on every bind, so getDataPosition reports the row this
            // holder currently shows.
            subAdapter.setOnHandlerListener(new ReservationServicePackageSubAdapter.OnHandlerListener() {
                @Override
                public void onClick() {
                    if (onHandlerLisener != null)
                        onHandlerLisener.onClick(getDataPosition());
                }
            });
        }

        @OnClick({R.id.item_servicePackage_iv_more, R.id.item_servicePackage_tv_name, R.id.item_servicePackage_tv_hasDay})
        public void onViewClicked(View view) {
            // All three ids share one branch: any of them toggles the sub list between shown and
            // hidden. The arrow points down when the list is open and right when it is closed.
            switch (view.getId()) {
                case R.id.item_servicePackage_iv_more:
                case R.id.item_servicePackage_tv_hasDay:
                case R.id.item_servicePackage_tv_name:
                    if (listViewSub.getVisibility() == View.VISIBLE) {
                        listViewSub.setVisibility(View.GONE);
                        ivMore.setImageResource(R.mipmap.ic_right);
                    } else {
                        listViewSub.setVisibility(View.VISIBLE);
                        ivMore.setImageResource(R.mipmap.ic_jiantou_down);
                    }
                    break;
            }
        }
    }

    /**
     * Builds a JSON array with one object per chosen item, across every package. Each object holds
     * the package id and name plus the item id, name and price. For example, package A with items
     * x (chosen) and y (not) gives a single object for x. Packages with null or empty item lists
     * are skipped, and no choices gives "[]". If putting a field throws, that item is dropped and
     * the loop goes on.
     */
    public String getChooseJson() {
        JSONArray jsonArray = new JSONArray();
        for (OrgAllPackageBean.PackagesBean packagesBean : getAllData()) {
            if (packagesBean.getItems() != null && packagesBean.getItems().size() > 0) {
                for (OrgAllPackageBean.PackagesBean.ItemsBean itemsBean : packagesBean.getItems()) {
                    if (itemsBean.isChoose()) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("package_id", packagesBean.getPackage_id());
                            jsonObject.put("package_name", packagesBean.getPackage_name());
                            jsonObject.put("item_id", itemsBean.getItem_id());
                            jsonObject.put("item_name", itemsBean.getItem_name());
                            jsonObject.put("price", itemsBean.getItem_price());
                            jsonArray.put(jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return jsonArray.toString();
    }

    /**
     * Adds up item_price over chosen items that are not free. For example, chosen items priced 30
     * (paid) and 20 (free) give 30. If nothing is chosen, the total is 0.
     */
    public double getChoosePrice() {
        double price = 0;
        for (OrgAllPackageBean.PackagesBean packagesBean : getAllData()) {
            if (packagesBean.getItems() != null && packagesBean.getItems().size() > 0) {
                for (OrgAllPackageBean.PackagesBean.ItemsBean itemsBean : packagesBean.getItems()) {
                    if (itemsBean.isChoose()) {
                        if (!itemsBean.isFree())
                            price += itemsBean.getItem_price();
                    }
                }
            }
        }
        return price;
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setOnHandlerLisener(OnHandlerListener onHandlerLisener) {
        this.onHandlerLisener = onHandlerLisener;
    }

    public interface OnHandlerListener {
        void onClick(int position);
    }
}
