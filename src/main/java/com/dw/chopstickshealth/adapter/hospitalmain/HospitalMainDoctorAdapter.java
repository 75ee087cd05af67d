/*
 * Shows a list of community hospital doctors. The recycler adapter gives every row a
 * ReceivingAddressViewHolder. The holder inflates item_hospital_main_doctor and binds head and
 * name. setData then fills them from each DoctorBean: the photo, or a default head image, plus the
 * member name.
 */
package com.dw.chopstickshealth.adapter.hospitalmain;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.bean.CommunityHospitalBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.img.ImageLoadTool;
import com.loper7.base.widget.CircleImageView;

public class HospitalMainDoctorAdapter extends EasyRecyclerAdapter<CommunityHospitalBean.DoctorBean> {
    public HospitalMainDoctorAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same holder and layout.
        return new ReceivingAddressViewHolder(parent);
    }

    class ReceivingAddressViewHolder extends BaseViewHolder<CommunityHospitalBean.DoctorBean> {
        @BindView(R.id.item_hospitalDoctor_head)
        CircleImageView head;
        @BindView(R.id.item_hospitalDoctor_name)
        TextView name;

        public ReceivingAddressViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_hospital_main_doctor);
            // Binding has to come after the super call, because itemView exists only once the
            // super constructor has inflated the layout.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(CommunityHospitalBean.DoctorBean doctor) {
            super.setData(doctor);
            // The image is only requested when a photo URL is present; otherwise the head view
            // shows ic_default_head.
            if (!TextUtils.isEmpty(doctor.getPhoto())) {
                ImageLoadTool.picassoLoad(getContext(), head, doctor.getPhoto(), R.mipmap.ic_default_head);
            } else {
                // The default is set explicitly so that a recycled row whose previous doctor had a
                // photo does not keep showing it.
                head.setImageResource(R.mipmap.ic_default_head);
            }
            // The label is filled on every bind, so recycled rows never show a stale name.
            name.setText(doctor.getMember_name());
        }
    }
}
