/*
 * Shows a list of service packages in which each row can be ticked, expanded to show its
 * sub-items, and reports taps to one listener. ViewHolder.setData draws a row from its bean and
 * uses the bean's Is_inval value to choose between the chooser icon and a status label. It also
 * restores the ticked and expanded state that click handling writes back into that same bean, so a
 * recycled row shows what the user last set. getChooseData later collects every ticked bean for
 * the caller.
 */
package com.dw.chopstickshealth.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.bean.OrgAllPackageBean;
import com.dw.chopstickshealth.widget.ListViewForScrollView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;

public class ServicePackageAdapter extends EasyRecyclerAdapter<OrgAllPackageBean.PackagesBean> {
    public ServicePackageAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<OrgAllPackageBean.PackagesBean> {
        @BindView(R.id.item_servicePackage_tv_name)
        TextView tvName;
        @BindView(R.id.item_servicePackage_tv_buyType)
        TextView tvBuyType;
        @BindView(R.id.item_servicePackage_iv_more)
        ImageView ivMore;
        @BindView(R.id.item_servicePackage_listView_sub)
        ListViewForScrollView listViewSub;
        @BindView(R.id.item_servicePackage_tv_price)
        TextView tvPrice;
        @BindView(R.id.item_servicePackage_iv_choose)
        ImageView ivChoose;
        @BindView(R.id.item_servicePackage_linear_sub)
        LinearLayout linearSub;
        @BindView(R.id.item_servicePackage_linear)
        LinearLayout linear;


        /**
         * ButterKnife.bind must run before tvBuyType is read. The colors are captured once, while
         * the label still has the layout's own color, so the last branch of setData can restore it
         * after a previous package tinted the row.
         */
        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_service_package_old);
            ButterKnife.bind(this, itemView);
            defaultBuyTypeColors = tvBuyType.getTextColors();
        }

        /**
         * A new sub adapter is created on every setData call. onViewClicked uses it, so a tap on
         * the row container needs setData to have run first.
         */
        ServicePackageSubAdapter subAdapter;
        private ColorStateList defaultBuyTypeColors;
        /**
         * This is the bean currently shown. Click handling changes it directly, so ticked and
         * expanded state outlives view recycling.
         */
        private OrgAllPackageBean.PackagesBean data;

        @Override
        public void setData(OrgAllPackageBean.PackagesBean item) {
            super.setData(item);
            data = item;
            tvName.setText(item.getPackage_name());
            tvPrice.setText("￥" + item.getPrice());
            // An Is_inval of "0" or empty makes the row selectable: the chooser is shown with an
            // icon matching isChoose, and the label is hidden. TextUtils.equals accepts null, so a
            // null value matches none of the first three tests and falls to the last branch.
            if (TextUtils.equals(item.getIs_inval(), "0") || TextUtils.equals(item.getIs_inval(), "")) {
                tvBuyType.setVisibility(View.GONE);
                ivChoose.setVisibility(View.VISIBLE);
                ivChoose.setImageResource(item.isChoose() ? R.mipmap.ic_choose_selected :R.mipmap.ic_choose_normal);
            } else if (TextUtils.equals(item.getIs_inval(), "1")) {
                ivChoose.setVisibility(View.GONE);
                tvBuyType.setVisibility(View.VISIBLE);
                tvBuyType.setText("已拥有");
                tvBuyType.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
            } else if (TextUtils.equals(item.getIs_inval(), "2")) {
                ivChoose.setVisibility(View.GONE);
                tvBuyType.setVisibility(View.VISIBLE);
                tvBuyType.setText("即将失效");
                tvBuyType.setTextColor(ContextCompat.getColor(getContext(), R.color.colorOrange));
            } else {
                ivChoose.setVisibility(View.GONE);
                tvBuyType.setVisibility(View.VISIBLE);
                tvBuyType.setText("即将上线");
                tvBuyType.setTextColor(defaultBuyTypeColors);
            }
            listViewSub.setAdapter(subAdapter = new ServicePackageSubAdapter(getContext()));
            linearSub.setVisibility(View.GONE);
            // The expanded state comes from the bean. When it is visible, the sub-list is refilled
            // from getItems and the arrow points down; otherwise the sub-list is hidden and the
            // arrow points right.
            if (!item.isVisible()) {
                linearSub.setVisibility(View.GONE);
                ivMore.setImageResource(R.mipmap.ic_right);
            } else {
                subAdapter.clear();
                subAdapter.addAll(item.getItems());
                linearSub.setVisibility(View.VISIBLE);
                ivMore.setImageResource(R.mipmap.ic_jiantou_down);
            }
            // The chooser image is reset from isChoose on every bind except for "1". Visibility
            // stays as the earlier branch set it.
            if (TextUtils.equals(item.getIs_inval(), "1")) {
                ivChoose.setVisibility(View.GONE);
            } else {
                ivChoose.setImageResource(!item.isChoose() ? R.mipmap.ic_choose_normal : R.mipmap.ic_choose_selected);
            }
            // Both listeners read onHandlerListener at tap time, so a listener set after the rows
            // were bound still gets taps. Both report the row's data position, not the sub-item
            // position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onHandlerListener != null) {
                        onHandlerListener.onClick(getDataPosition());
                    }
                }
            });
            listViewSub.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    LogUtil.e("listViewSub==>onClick");
                    if (onHandlerListener != null) {
                        onHandlerListener.onClick(getDataPosition());
                    }
                }
            });
        }

        @OnClick({R.id.item_servicePackage_linear, R.id.item_servicePackage_iv_choose})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                // For "1" the choice is refused with a toast and the bean is left unchanged.
                // Otherwise the icon is picked from the old state before the flip. For example, if
                // isChoose is true the normal icon is shown and the flag then becomes false, so
                // the icon and the bean agree.
                case R.id.item_servicePackage_iv_choose:
                    if(TextUtils.equals("1",data.getIs_inval())){
                        ToastUtils.showShort("此服务包还未失效,暂时无法选择");
                    }else {
                        ivChoose.setImageResource(data.isChoose() ? R.mipmap.ic_choose_normal : R.mipmap.ic_choose_selected);
                        data.setChoose(!data.isChoose());
                    }

                    break;
                // The toggle is decided from linearSub's current visibility rather than from the
                // bean. The new state is then written to the bean so setData draws the row the
                // same way after recycling. Each expand refills the sub adapter from the bean's
                // items.
                case R.id.item_servicePackage_linear:
                    if (linearSub.getVisibility() == View.VISIBLE) {
                        data.setVisible(false);
                        linearSub.setVisibility(View.GONE);
                        ivMore.setImageResource(R.mipmap.ic_right);
                    } else {
                        subAdapter.clear();
                        subAdapter.addAll(data.getItems());
                        data.setVisible(true);
                        linearSub.setVisibility(View.VISIBLE);
                        ivMore.setImageResource(R.mipmap.ic_jiantou_down);
                    }
                    break;
            }
        }
    }

    /**
     * Walks getAllData in adapter order and returns a new list of the beans whose isChoose is
     * true, which is empty when none are ticked. Because ticking writes to the beans, the result
     * includes rows that have been scrolled out of view.
     */
    public List<OrgAllPackageBean.PackagesBean> getChooseData() {
        List<OrgAllPackageBean.PackagesBean> list = new ArrayList<>();
        for (OrgAllPackageBean.PackagesBean item : getAllData()) {
            if (item.isChoose()) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Shared by every holder. While it is null, row and sub-item taps do nothing.
     */
    private OnHandlerListener onHandlerListener;

    public void setOnHandlerListener(OnHandlerListener onHandlerListener) {
        this.onHandlerListener = onHandlerListener;
    }

    public interface OnHandlerListener {
        void onClick(int position);
    }
}
