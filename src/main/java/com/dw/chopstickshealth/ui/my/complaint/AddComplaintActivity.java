/*
 * Lets the user file a complaint against a doctor, with a contact name, a contact phone, complaint
 * text and up to three attached images. The doctor comes from the intent extra "doctor" or from
 * ChooseDoctorActivity, and is kept in doctorInfoBean, which initView, the submit handler and
 * uploadImageSuccess all read. Submit first checks the form. With no images it calls
 * presenter.complaint directly; otherwise it calls presenter.uploadImage, and uploadImageSuccess
 * then sends the complaint with the upload result. complaintSuccess shows a message and leaves the
 * screen. initView reads the doctor set in initData, so initData has to run before it.
 */
package com.dw.chopstickshealth.ui.my.complaint;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.dw.chopstickshealth.App;
import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.adapter.ImageChooseAdapter;
import com.dw.chopstickshealth.bean.HomeDataBean;
import com.dw.chopstickshealth.iview.MyContract;
import com.dw.chopstickshealth.presenter.MyPresenterContract;
import com.dw.chopstickshealth.ui.home.appointment.ChooseDoctorActivity;
import com.dw.chopstickshealth.utils.ImageSelectorTool;
import com.dw.chopstickshealth.widget.GridViewForScrollView;
import com.loper7.base.utils.HUtil;
import com.loper7.base.utils.img.ImageLoadTool;
import com.loper7.base.utils.img.ImageUtils;
import com.loper7.base.widget.CircleImageView;
import com.rxmvp.basemvp.BaseMvpActivity;

import java.io.File;
import java.util.List;

/**
 * Description: 添加投诉页面
 */

public class AddComplaintActivity extends BaseMvpActivity<MyContract.AddComplaintsView, MyPresenterContract.AddComplaintsPresenter> implements MyContract.AddComplaintsView {

    @BindView(R.id.addComplaint_iv_doctorHead)
    CircleImageView ivDoctorHead;
    @BindView(R.id.addComplaint_tv_doctorName)
    TextView tvDoctorName;
    @BindView(R.id.addComplaint_tv_updateDoctor)
    TextView btnUpdateDoctor;
    @BindView(R.id.addComplaint_tv_doctorDesc)
    TextView tvDoctorDesc;
    @BindView(R.id.addComplaint_et_content)
    EditText etContent;
    @BindView(R.id.addComplaint_gridView_imageAttachment)
    GridViewForScrollView gridViewImageAttachment;
    @BindView(R.id.addComplaint_btn_submit)
    TextView btnSubmit;
    @BindView(R.id.addComplaint_et_contact_name)
    EditText etContactName;
    @BindView(R.id.addComplaint_et_contact_phone)
    EditText etContactPhone;

    /**
     * Null until a doctor is passed in or picked; submit refuses to send while it is null, and a
     * doctor chosen later replaces it.
     */
    private  HomeDataBean.DoctorInfoBean doctorInfoBean ;

    private  ImageChooseAdapter adapter;
    /**
     * Request code for ChooseDoctorActivity; onActivityResult accepts the reply only when the
     * result code is 1024.
     */
    private final int REQUEST_CODE_CHOOSE_DOCTOR = 1001;

    @Override
    protected void initData() {
        doctorInfoBean = (HomeDataBean.DoctorInfoBean) getIntent().getSerializableExtra("doctor");
    }

    @Override
    protected void initView() {
        // With no doctor given, only the button label changes; the name, intro and photo views
        // keep their layout defaults.
        if(null==doctorInfoBean){
            btnUpdateDoctor.setText("\u9009\u62e9\u6295\u8bc9\u4eba");
        }else{
            tvDoctorName.setText(doctorInfoBean.getDoctor_name());
            // An empty or null intro is replaced by fixed placeholder text, so the description
            // line is never blank.
            tvDoctorDesc.setText(TextUtils.isEmpty(doctorInfoBean.getDoctor_intro())?"\u6682\u65e0\u533b\u751f\u7b80\u4ecb\u3002":doctorInfoBean.getDoctor_intro());
            ImageLoadTool.picassoLoad(context,ivDoctorHead,doctorInfoBean.getDoctor_photo(),R.mipmap.ic_default_head);
        }

        // The 3 matches the three-image note in onAdd, and getSurplus() there limits how many more
        // images the selector may return.
        adapter = new ImageChooseAdapter(context, 3);
        gridViewImageAttachment.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        adapter.setOnHandleListener(new ImageChooseAdapter.OnHandleListener() {
            @Override
            public void onAdd() {
                //三张
                ImageSelectorTool.openMultiple(activity, adapter.getSurplus());
            }

            @Override
            public void onRemove(int position) {
                // A removed image is dropped from the adapter, so getAllData() no longer returns
                // it and it is not uploaded.
                adapter.remove(position);
            }

            // Tapping an attached image does nothing.
            @Override
            public void onClick(int position) {

            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_complaint;
    }

    @Override
    public MyPresenterContract.AddComplaintsPresenter initPresenter() {
        return new MyPresenterContract.AddComplaintsPresenter();
    }

    @Override
    public void complaintSuccess() {
        showMessage("\u63d0\u4ea4\u6210\u529f");
        backHelper.backward();
    }

    @Override
    public void uploadImageSuccess(String result) {
        // Second step of the image path: the upload result becomes the image argument. The other
        // fields are read again at this moment, so text edited after pressing submit is what gets
        // sent.
        presenter.complaint(App.getInstance().getUser_2().getPerson_id(), HUtil.ValueOf(etContactName), HUtil.ValueOf(etContactPhone), doctorInfoBean.getDoctor_name(), doctorInfoBean.getDoctor_id(),
                HUtil.ValueOf(etContent),result,doctorInfoBean.getOrg_id(),App.getInstance().getUser_2().getDoctor_team_id());
    }

    @OnClick({R.id.addComplaint_btn_submit, R.id.addComplaint_tv_updateDoctor})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Checks run in order (doctor, contact name, contact phone, content); the first one
            // that fails shows a message and returns before any presenter call.
            case R.id.addComplaint_btn_submit://提交
                //投诉的医生
                if (null==doctorInfoBean) {
                    showMessage("\u8bf7\u9009\u62e9\u60a8\u8981\u6295\u8bc9\u7684\u6295\u8bc9\u7684\u533b\u751f");
                    return;
                }

                if (TextUtils.isEmpty(HUtil.ValueOf(etContactName))) {
                    showMessage("\u8bf7\u8f93\u5165\u60a8\u8054\u7cfb\u4eba\u7684\u540d\u5b57");
                    return;
                }

                if (TextUtils.isEmpty(HUtil.ValueOf(etContactPhone))) {
                    showMessage("\u8bf7\u8f93\u5165\u60a8\u8054\u7cfb\u4eba\u7684\u7535\u8bdd\u53f7\u7801");
                    return;
                }

                //投诉内容
                if (TextUtils.isEmpty(HUtil.ValueOf(etContent))) {
                    showMessage("\u8bf7\u8f93\u5165\u60a8\u7684\u6295\u8bc9\u5185\u5bb9");
                    return;
                }

                // Without attachments the complaint is sent in one step, with an empty string as
                // the image argument.
                if (adapter.getDataCount()<=0) {
                    presenter.complaint(App.getInstance().getUser_2().getPerson_id(), HUtil.ValueOf(etContactName), HUtil.ValueOf(etContactPhone), doctorInfoBean.getDoctor_name(), doctorInfoBean.getDoctor_id(),
                            HUtil.ValueOf(etContent),"",doctorInfoBean.getOrg_id(),App.getInstance().getUser_2().getDoctor_team_id());
                }else {
                    presenter.uploadImage(adapter.getAllData(),15);
                }
                break;
            case R.id.addComplaint_tv_updateDoctor://更新医生
                // The doctor can be changed only when isSign() returns 1; any other value shows a
                // toast and opens nothing.
                if(App.getInstance().isSign() == 1) {
                    backHelper.forward(ChooseDoctorActivity.class, REQUEST_CODE_CHOOSE_DOCTOR);
                }else{
                    ToastUtils.showShort("\u8bf7\u7b7e\u7ea6\u540e\u518d\u8bd5");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Image results come back with request code 1024. Each returned path is loaded, saved
        // again through saveCroppedImage under "kzyl" plus the original path, and the saved file
        // is added to the grid.
        if (resultCode == RESULT_OK) {//添加图片
            if (data!=null&&requestCode == 1024) {
                List<String> pathList = data.getStringArrayListExtra("result");
                for (int i = 0; i < pathList.size(); i++) {
                    String savedPath = ImageUtils.saveCroppedImage(ImageUtils.getImage(pathList.get(i)),"kzyl"+pathList.get(i));
                    File file = new File(savedPath);
                    adapter.add(file);
                }
            }
        }

        // the doctor chooser answers with result code 1024
        if(resultCode == 1024 && requestCode ==REQUEST_CODE_CHOOSE_DOCTOR){
            // This branch does not depend on RESULT_OK, so a chooser reply with RESULT_OK is
            // ignored here. On a match the label changes, the new doctor replaces doctorInfoBean,
            // and the header is filled the same way initView fills it.
            btnUpdateDoctor.setText("\u66f4\u6362\u6295\u8bc9\u4eba");
            doctorInfoBean=(HomeDataBean.DoctorInfoBean) data.getSerializableExtra("doctor");
            tvDoctorName.setText(doctorInfoBean.getDoctor_name());
            tvDoctorDesc.setText(TextUtils.isEmpty(doctorInfoBean.getDoctor_intro())?"\u6682\u65e0\u533b\u751f\u7b80\u4ecb\u3002":doctorInfoBean.getDoctor_intro());
            ImageLoadTool.picassoLoad(context,ivDoctorHead,doctorInfoBean.getDoctor_photo(),R.mipmap.ic_default_head);
        }
    }


}
