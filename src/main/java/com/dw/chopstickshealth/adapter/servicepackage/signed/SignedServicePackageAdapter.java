/*
 * Lists signed service packages; each row shows the package name, the remaining days, its service
 * items and any packages it contains, in a section that can be collapsed. Every row holder builds
 * its own SignedServicePackageSubAdapter for the items and its own SignedServicePackageAdapter for
 * the contained packages, and passes canClick down to both, so the same row layout repeats at each
 * nesting level. setData refills both child adapters on every bind. When canClick is false, a tap
 * on an item reaches the holder's sub-adapter listener, which reports it to this adapter's
 * listener with the row's position.
 */
package com.dw.chopstickshealth.adapter.servicepackage.signed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.chopstickshealth.bean.response.PersonOrgAllPackage;
import com.dw.chopstickshealth.widget.ListViewForScrollView;
import com.dw.chopstickshealth.widget.MyLinearLayoutManager;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.R;
import com.loper7.base.adapter.EasyRecyclerAdapter;

/**
 * 已签约服务包适配
 * 1、只需要显示服务包详情和服务包剩余可使用数据
 */
public class SignedServicePackageAdapter extends EasyRecyclerAdapter<PersonOrgAllPackage.PackagesBean> {

    //是否可以进行点击
    private boolean canClick;

    /**
     * Receives taps on items that the sub adapter does not toggle. It is checked for null before
     * use, so if it is left unset those taps are ignored.
     */
    private OnHandlerListener onHandlerLisener;

    /**
     * canClick is fixed for each instance and is handed to every child adapter that its holders
     * create.
     */
    public SignedServicePackageAdapter(Context context, boolean canClick) {
        super(context);
        this.canClick = canClick;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<PersonOrgAllPackage.PackagesBean> {
        @BindView(com.dw.chopstickshealth.R.id.item_servicePackage_tv_name)
        TextView tvName;
        @BindView(com.dw.chopstickshealth.R.id.item_servicePackage_iv_more)
        ImageView ivMore;
        @BindView(com.dw.chopstickshealth.R.id.item_servicePackage_listView_sub)
        ListViewForScrollView listViewSub;
        /**
         * Bound through the base library's R class, unlike the other fields, which use the app's.
         */
        @BindView(R.id.easyRecyclerView)
        EasyRecyclerView easyRecyclerView;
        @BindView(com.dw.chopstickshealth.R.id.tv_hasDay)
        TextView tvHasDay;
        @BindView(com.dw.chopstickshealth.R.id.ll_bottom)
        LinearLayout linearLayout;

        /**
         * Both child adapters live as long as the holder; setData clears and refills them instead
         * of replacing them.
         */
        SignedServicePackageSubAdapter subAdapter;
        SignedServicePackageAdapter servicePackageAdapter;

        public ViewHolder(ViewGroup parent) {
            super(parent, com.dw.chopstickshealth.R.layout.item_sign_service_package);
            ButterKnife.bind(this, itemView);
            // The assignments inside the calls keep references to the new adapters for setData.
            // The nested SignedServicePackageAdapter makes its own holders only as it shows rows,
            // so how deep the nesting goes follows the data.
            listViewSub.setAdapter(subAdapter = new SignedServicePackageSubAdapter(getContext(), canClick));
            easyRecyclerView.setLayoutManager(new MyLinearLayoutManager(getContext()));
            easyRecyclerView.setAdapter(servicePackageAdapter = new SignedServicePackageAdapter(getContext(), canClick));
        }

        @Override
        public void setData(PersonOrgAllPackage.PackagesBean data) {
            super.setData(data);
            tvName.setText(data.getPackage_name());
            // For example, a remainder of 30 shows 剩余：30天. The label is hidden when items can be
            // clicked and shown otherwise.
            tvHasDay.setText("剩余：" + data.getRemainder() + "天");
            tvHasDay.setVisibility(canClick ? View.GONE : View.VISIBLE);
            linearLayout.setVisibility(View.VISIBLE);
            ivMore.setImageResource(com.dw.chopstickshealth.R.mipmap.ic_jiantou_down);
            // Clearing before addAll stops items from the row previously shown in this reused
            // holder from piling up. The sub adapter's addAll ignores a null list, which leaves
            // the section empty.
            subAdapter.clear();
            subAdapter.addAll(data.getItems());

            servicePackageAdapter.clear();
            servicePackageAdapter.addAll(data.getContains_service_packs());

            // A new listener replaces the previous one on each bind. The sub adapter calls it only
            // when canClick is false, and getDataPosition is read at tap time.
            subAdapter.setOnHandlerListener(new SignedServicePackageSubAdapter.OnHandlerListener() {
                @Override
                public void onClick() {
                    if(onHandlerLisener != null) onHandlerLisener.onClick(getDataPosition());
                }
            });
        }

        /**
         * All three views toggle the same bottom section. The expanded state lives only in
         * ll_bottom's visibility and the arrow icon, and setData opens it again on every bind,
         * as the layout starts.
         */
        @OnClick({com.dw.chopstickshealth.R.id.item_servicePackage_iv_more, com.dw.chopstickshealth.R.id.item_servicePackage_tv_name, com.dw.chopstickshealth.R.id.tv_hasDay})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case com.dw.chopstickshealth.R.id.item_servicePackage_iv_more://更多
                case com.dw.chopstickshealth.R.id.item_servicePackage_tv_name:
                case com.dw.chopstickshealth.R.id.tv_hasDay:
                    if (linearLayout.getVisibility() == View.VISIBLE) {
                        // GONE takes the section out of the layout, so the row shrinks; INVISIBLE
                        // would keep its space.
                        linearLayout.setVisibility(View.GONE);
                        ivMore.setImageResource(com.dw.chopstickshealth.R.mipmap.ic_right);
                    } else {
                        linearLayout.setVisibility(View.VISIBLE);
                        ivMore.setImageResource(com.dw.chopstickshealth.R.mipmap.ic_jiantou_down);
                    }
                    break;
            }
        }
    }

    /**
     * position is the index of this row in the adapter's data list.
     */
    public interface OnHandlerListener{
        void onClick(int position);
    }

    /**
     * This class sets no listener on the nested adapters it creates, so item taps inside contained
     * packages reach a null listener and are ignored.
     */
    public void setOnHandlerLisener(OnHandlerListener onHandlerLisener) {
        this.onHandlerLisener = onHandlerLisener;
    }
}
