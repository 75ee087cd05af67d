/*
 * Shows one reservation's details, loaded by the id and type from the launching intent, and offers
 * the actions its state allows. initData reads the extras, initView sets up the package list and
 * asks the presenter for details, and the presenter answers through getReservationDetails, which
 * fills the views and keeps the item in details for the click handlers. Cancel and delete pass
 * through a confirm dialog to the presenter, whose handleSuccess then either leaves the screen or
 * reloads. Each change is reported to the caller with result code 1024, which the list screen
 * treats as a cue to reload.
 */
package com.dw.chopstickshealth.ui.my.reservation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.adapter.AppointmentDetailsItemAdapter;
import com.dw.chopstickshealth.bean.ReservationBean;
import com.dw.chopstickshealth.bean.ReservationSuccessBean;
import com.dw.chopstickshealth.iview.MyContract;
import com.dw.chopstickshealth.presenter.MyPresenterContract;
import com.dw.chopstickshealth.ui.home.appointment.ReservationSuccessActivity;
import com.dw.chopstickshealth.widget.HSelector;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.HUtil;
import com.loper7.base.utils.img.ImageLoadTool;
import com.rxmvp.basemvp.BaseMvpActivity;
import com.weavey.loading.lib.LoadingLayout;

/**
 * 功     能：预约详细信息
 */
public class AppointmentDetailsActivity extends BaseMvpActivity<MyContract.MyReservation, MyPresenterContract.MyReservationPresenter> implements MyContract.MyReservation {
    @BindView(R.id.itemDoctorDesc_iv_head)
    ImageView ivHead;
    @BindView(R.id.itemDoctorDesc_tv_name)
    TextView tvName;
    @BindView(R.id.itemReservation_tv_status)
    TextView tvStatus;
    @BindView(R.id.itemReservation_tv_timeDesc)
    TextView tvTimeDesc;
    @BindView(R.id.details_RecyclerView_packageInfo)
    RecyclerView recyclerView;
    @BindView(R.id.details_tv_personName)
    TextView tvPersonName;
    @BindView(R.id.details_tv_personPhone)
    TextView tvPersonPhone;
    @BindView(R.id.details_tv_personTime)
    TextView tvPersonTime;
    @BindView(R.id.details_tv_personAddress)
    TextView tvPersonAddress;
    @BindView(R.id.details_loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.details_tv_price)
    TextView tvPrice;
    @BindView(R.id.itemReservation_tv_cellDoctor)
    TextView tvCellDoctor;
    @BindView(R.id.itemReservation_tv_cancel)
    TextView tvCancel;


    private AppointmentDetailsItemAdapter adapter;
    /**
     * Last item received from the presenter; onViewClicked reads its state, price, order number,
     * doctor phone and ids from it, and it stays null until getReservationDetails first runs.
     */
    private ReservationBean.ItemsBean details;
    /**
     * Both come from the intent extras "id" and "type" that the list screen sets, and every reload
     * reuses them unchanged.
     */
    private String type;
    private String id;
    @BindView(R.id.details_tv_type)
    TextView tvType;
    @BindView(R.id.details_linear_personRemark)
    LinearLayout linearRemark;
    @BindView(R.id.details_tv_personRemark)
    TextView tvRemark;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_appointment_details;
    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Divider in colorBorder, 0.5dp high and inset 16dp on the left, converted to pixels for
        // the current screen density.
        recyclerView.addItemDecoration(new DividerDecoration(ContextCompat.getColor(context, R.color.colorBorder), DisplayUtil.dip2px(context, 0.5f), DisplayUtil.dip2px(context, 16), 0));
        recyclerView.setAdapter(adapter = new AppointmentDetailsItemAdapter(context));

        // The first request starts once the views are ready; its answer arrives in
        // getReservationDetails.
        presenter.getDetails(id, type);
    }

    @Override
    protected void initListener() {
        // The retry offered by the LoadingLayout repeats the same request with the same id and
        // type.
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.getDetails(id, type);
            }
        });
    }

    @Override
    public MyPresenterContract.MyReservationPresenter initPresenter() {
        return new MyPresenterContract.MyReservationPresenter();
    }


    /**
     * Fills every view from the loaded item and picks the status label and the visible buttons
     * from its state, which runs from 1 to 6.
     */
    @Override
    public void getReservationDetails(ReservationBean.ItemsBean details) {
        this.details = details;

        // A missing image URL skips the load, so the head view keeps its current image.
        if (!TextUtils.isEmpty(details.getDoctorimg()))
            ImageLoadTool.picassoLoad(context, ivHead, details.getDoctorimg(), R.mipmap.ic_default_head);

        tvName.setText(details.getR_doctorname());
        tvTimeDesc.setText(details.getEndday());
        tvStatus.setText(formatState(details.getState()));
        // parseInt needs the type string to hold an integer; for example "2" maps to 预约上门, and any
        // number outside 1 to 4 maps to 未知类型.
        tvType.setText(formatType(Integer.parseInt(details.getReservationtype())));
        // An isff of "1" shows the numeric price with the yuan sign, so price "50" becomes "50元";
        // any other isff shows the free-text price remark instead.
        tvPrice.setText(TextUtils.equals("1", details.getIsff()) ? details.getPrice() + "元" : details.getPriceremark());
        // Clearing first keeps a reload from appending the package items a second time.
        adapter.clear();
        adapter.addAll(details.getDetailitems());
        tvPersonAddress.setText(details.getAddress());
        tvPersonName.setText(details.getR_username());
        tvPersonPhone.setText(details.getT_mobile());
        tvPersonTime.setText(details.getR_time());

        // The remark row is shown whenever the reservation type string is non-empty; an empty
        // remark then shows the placeholder 未填写备注.
        if (!TextUtils.equals(details.getReservationtype(), "")) {
            linearRemark.setVisibility(View.VISIBLE);
            tvRemark.setText(TextUtils.isEmpty(details.getRemark()) ? "未填写备注" : details.getRemark());
        } else {
            linearRemark.setVisibility(View.GONE);
        }

        // States 1 to 3 are still open: 1 offers payment, 2 and 3 offer calling the doctor, and 3
        // hides cancel. States 4 to 6 are closed, so the second button turns into delete. Any
        // other state leaves both buttons as they were.
        switch (details.getState()) {
            case 1:
                tvCellDoctor.setVisibility(View.VISIBLE);
                tvCellDoctor.setText("立即支付");
                tvCancel.setText("取消预约");
                break;
            case 2:
                tvCellDoctor.setVisibility(View.VISIBLE);
                tvCellDoctor.setText("联系医生");
                tvCancel.setText("取消预约");
                break;
            case 3:
                tvCellDoctor.setVisibility(View.VISIBLE);
                tvCellDoctor.setText("联系医生");
                tvCancel.setVisibility(View.GONE);
                break;
            case 4:
            case 5:
            case 6:
                tvCellDoctor.setVisibility(View.GONE);
                tvCancel.setText("删除");
                break;
        }
    }

    /**
     * Runs after the presenter reports a successful cancel or remove. Result 1024 tells the list
     * screen to reload; after "remove" the item can no longer be shown, so the screen goes back,
     * while any other action reloads it to show the new state.
     */
    @Override
    public void handleSuccess(String action) {
        setResult(1024);
        if (action.equals("remove")) {
            backHelper.backward();
        } else {
            presenter.getDetails(id,type);
        }
    }

    @Override
    public void getReservationItems(ReservationBean bean) {
    }


    @Override
    public void noNetWork() {
        super.noNetWork();
        // The full-screen no-network state with its retry is used only while isFirst is set;
        // otherwise the details already shown stay in place.
        if (isFirst) loadingLayout.setStatus(LoadingLayout.No_Network);
    }

    @Override
    public void showLoading() {
        // While isFirst is set, the LoadingLayout's full-screen loading state is used; otherwise
        // the base class shows its own indicator.
        if (isFirst) loadingLayout.setStatus(LoadingLayout.Loading);
        else super.showLoading();
    }

    @Override
    public void hideLoading() {
        // Switches the LoadingLayout back to its content state, then lets the base class hide its
        // own indicator.
        loadingLayout.setStatus(LoadingLayout.Success);
        super.hideLoading();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler through
        // AppointmentDetailsActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    /**
     * Both buttons route here, and what each one does depends on the loaded item's state, matching
     * the labels set in getReservationDetails.
     */
    @OnClick({R.id.itemReservation_tv_cellDoctor, R.id.itemReservation_tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.itemReservation_tv_cellDoctor: {
                switch (details.getState()) {
                    case 1:
                        // State 1 opens the payment screen with a pay-pending item built from this
                        // reservation's price and order number; request code 121 makes
                        // onActivityResult close this screen when payment returns.
                        ReservationSuccessBean.ItemBean data = new ReservationSuccessBean.ItemBean();
                        data.setState("1");
                        data.setPrice(details.getPrice());
                        data.setOrderno(details.getOrderno());
                        Intent intent = new Intent(context, ReservationSuccessActivity.class);
                        intent.putExtra("data", data);
                        backHelper.forward(intent, 121);
                        break;
                    case 2:
                    case 3:
                        HUtil.call(context, details.getR_doctormobile());
                        break;
                }
                break;
            }
            case R.id.itemReservation_tv_cancel: {
                switch (details.getState()) {
                    case 1:
                    case 2:
                    case 3:
                        // Each dialog calls the presenter only when the user confirms; the outcome
                        // comes back through handleSuccess.
                        HSelector.choose(context, "您确认要取消该预约吗？", new HSelector.TransparentDialogListener.OnClick() {
                            @Override
                            public void onClick() {
                                presenter.cancel(details.getId(), details.getReservationtype());
                            }
                        });
                        break;
                    case 4:
                    case 5:
                    case 6:
                        HSelector.choose(context, "删除之后您将无法查看此条预约信息，您确认要删除吗？", new HSelector.TransparentDialogListener.OnClick() {
                            @Override
                            public void onClick() {
                                presenter.remove(details.getId(), details.getReservationtype());
                            }
                        });
                        break;
                }
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Either a 1024 result or any return from the payment screen (request 121) passes 1024 up
        // to the list screen and closes this one, whatever the payment outcome was.
        if (resultCode == 1024 || requestCode == 121) {
            setResult(1024);
            finish();
        }
    }

    /**
     * Maps the numeric state to its label, so 3 gives 受理中; any state outside 1 to 6 gives 未知类型.
     */
    private String formatState(int state) {
        switch (state) {
            case 1:
                return "待付款";
            case 2:
                return "预约中";
            case 3:
                return "受理中";
            case 4:
                return "已完成";
            case 5:
                return "受理失败";
            case 6:
                return "已撤销";
            default:
                return "未知类型";
        }
    }

    /**
     * Maps reservation types 1 to 4 to their labels; any other number gives 未知类型.
     */
    private String formatType(int reservationType) {
        switch (reservationType) {
            case 1:
                return "预约就诊";
            case 2:
                return "预约上门";
            case 3:
                return "预约专家";
            case 4:
                return "预约服务";
            default:
                return "未知类型";
        }
    }
}
