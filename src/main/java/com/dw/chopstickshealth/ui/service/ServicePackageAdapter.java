/*
 * Lists the packages that can be bought, each row with a name, a price, a choose icon and a
 * collapsible list of its service items. A tap on the icon flips the bean's own chose flag and
 * asks the listener to recount the total. getChooseData later collects the beans whose flag is
 * set, so the choice lives in the data and survives row recycling. Whether a row is expanded lives
 * only in the view and is reset on every bind.
 */
package com.dw.chopstickshealth.ui.service;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.adapter.servicepackage.signed.SignedServicePackageSubAdapter;
import com.dw.chopstickshealth.bean.response.PersonOrgAllPackage;
import com.dw.chopstickshealth.widget.ListViewForScrollView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 购买服务包时的服务包列表：名称、价格、选中标记，点击名称行展开服务项目。
 * 选中状态存在 bean 的 chose 上，每次切换后通知 OnHandlerListener 重算总价。
 */
public class ServicePackageAdapter extends EasyRecyclerAdapter<PersonOrgAllPackage.PackagesBean> {
    /**
     * Optional, and read at tap time, so setting it after rows are bound still takes effect.
     */
    private OnHandlerListener onHandlerListener;

    public ServicePackageAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<PersonOrgAllPackage.PackagesBean> {
        @BindView(R.id.item_servicePackage_tv_name)
        TextView tvName;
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

        /**
         * Created once per holder and refilled on each bind, so the inner list adapter is not
         * rebuilt while scrolling.
         */
        SignedServicePackageSubAdapter subAdapter;
        /**
         * The bean bound last; the click handler flips its flag, so setData must have run before
         * any tap reaches this holder.
         */
        private PersonOrgAllPackage.PackagesBean data;

        public ViewHolder(ViewGroup parent) {
            // Reuses the package row of the organisation package list, so the ids come from that
            // layout.
            super(parent, R.layout.item_service_package_old);
            ButterKnife.bind(this, itemView);
            listViewSub.setAdapter(subAdapter = new SignedServicePackageSubAdapter(getContext(), false));
        }

        @Override
        public void setData(PersonOrgAllPackage.PackagesBean item) {
            super.setData(item);
            data = item;
            tvName.setText(item.getPackage_name());
            tvPrice.setText("￥" + item.getPrice());
            ivChoose.setImageResource(item.isChose() ? R.mipmap.ic_choose_selected : R.mipmap.ic_choose_normal);
            // A recycled row starts collapsed with this package's items.
            subAdapter.clear();
            subAdapter.addAll(item.getItems());
            linearSub.setVisibility(View.GONE);
            ivMore.setImageResource(R.mipmap.ic_right);
        }

        @OnClick({R.id.item_servicePackage_linear, R.id.item_servicePackage_iv_choose})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.item_servicePackage_iv_choose:
                    // Flipping the bean rather than a holder field keeps the choice when the row
                    // is recycled and rebound to another position.
                    data.setChose(!data.isChose());
                    ivChoose.setImageResource(data.isChose() ? R.mipmap.ic_choose_selected : R.mipmap.ic_choose_normal);
                    if (onHandlerListener != null) {
                        onHandlerListener.onModifyPrice();
                    }
                    break;
                case R.id.item_servicePackage_linear:
                    // The arrow follows the visibility: a right arrow when collapsed, a down arrow
                    // when open.
                    if (linearSub.getVisibility() == View.VISIBLE) {
                        linearSub.setVisibility(View.GONE);
                        ivMore.setImageResource(R.mipmap.ic_right);
                    } else {
                        linearSub.setVisibility(View.VISIBLE);
                        ivMore.setImageResource(R.mipmap.ic_jiantou_down);
                    }
                    break;
            }
        }
    }

    /**
     * 选中的服务包（按列表顺序；没有选中时为空列表）
     */
    public List<PersonOrgAllPackage.PackagesBean> getChooseData() {
        List<PersonOrgAllPackage.PackagesBean> list = new ArrayList<>();
        // Walks the whole data set, not only bound rows, so packages scrolled out of view are
        // counted; for example, flags false, true, true give the second and third packages in that
        // order.
        for (PersonOrgAllPackage.PackagesBean item : getAllData()) {
            if (item.isChose()) {
                list.add(item);
            }
        }
        return list;
    }

    public void setOnHandlerListener(OnHandlerListener onHandlerListener) {
        this.onHandlerListener = onHandlerListener;
    }

    public interface OnHandlerListener {
        /**
         * 选中状态改变，需重算总价
         */
        void onModifyPrice();
    }
}
