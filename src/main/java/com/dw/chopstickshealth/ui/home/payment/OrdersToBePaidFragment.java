/*
 * Lists unpaid clinic invoices, lets the user choose ones that belong to a single hospital, shows
 * their summed price and starts a WeChat or Alipay payment for them. setClinicPayItems fills the
 * list and resets the selection. selectedBean holds the reference item, and every other pick must
 * match its His_orgid. The pay button derives the offered payment ways from selectedBean's
 * His_paytype and asks the presenter to start the payment, which comes back through startPay.
 * Success arrives from the Alipay listener or as an EventBus event of type 101 and opens the
 * success screen; a 1024 result from that screen reloads the list.
 */
package com.dw.chopstickshealth.ui.home.payment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.adapter.PaymentOrderAdapter;
import com.dw.chopstickshealth.bean.MessageEvent;
import com.dw.chopstickshealth.bean.OrderPayBean;
import com.dw.chopstickshealth.bean.PaymentOrderBean;
import com.dw.chopstickshealth.iview.PaymentContract;
import com.dw.chopstickshealth.presenter.PaymentPresenterContract;
import com.dw.chopstickshealth.ui.home.appointment.ReservationSuccessActivity;
import com.dw.chopstickshealth.utils.alipay.Alipay;
import com.dw.chopstickshealth.utils.alipay.PayResult;
import com.dw.chopstickshealth.widget.HSelector;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.ui.LazyLoadMvpFragment;
import com.rxmvp.http.exception.ApiException;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 待支付清单
 */
public class OrdersToBePaidFragment extends LazyLoadMvpFragment<PaymentContract, PaymentPresenterContract> implements PaymentContract {
    @BindView(R.id.payment_btn_pay)
    TextView btnPay;
    @BindView(com.loper7.base.R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    @BindView(R.id.payment_cb_selectAll)
    CheckBox cbSelectAll;
    @BindView(R.id.payment_tv_totalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.payment_linear_pay)
    LinearLayout linearPay;
    PaymentOrderAdapter adapter;
    //记录就诊医院的id,用于选择订单时的规则
    private PaymentOrderBean.InvoiceitemsBean selectedBean;
    /**
     * Created in initData; initListener registers its result listener, so initData has to run
     * first.
     */
    private Alipay alipay;

    public static OrdersToBePaidFragment newInstance() {
        OrdersToBePaidFragment fragment = new OrdersToBePaidFragment();
        return fragment;
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_orders_to_be_paid;
    }


    @Override
    public void setClinicPayItems(PaymentOrderBean obj) {
        // After this, the select-all box responds, and showLoading and noNetWork leave the loaded
        // list in place.
        isFirst = false;
        // A fresh empty bean has no His_orgid, which the item click handler reads as "nothing
        // chosen yet".
        selectedBean = new PaymentOrderBean.InvoiceitemsBean();
        cbSelectAll.setChecked(false);
        if (obj != null && obj.getInvoiceitems() != null && obj.getInvoiceitems().size() > 0) {
            linearPay.setVisibility(View.VISIBLE);
            adapter.clear();
            adapter.addAll(obj.getInvoiceitems());
            tvTotalPrice.setText("￥ " + calculateTotalPrice(adapter.getChooseData()));
        } else {
            linearPay.setVisibility(View.GONE);
            easyRecyclerView.showEmpty();
        }
    }


    @Override
    public void startPay(int payType, String payInfo, OrderPayBean.WXPayInfo.WxBean wxBean) {
        // Type 1 copies the server's wxBean fields into a PayReq and sends it through the WeChat
        // API, so wxBean must be present. Type 2 hands the order string to Alipay. Any other type
        // does nothing.
        if (payType == 1) {
            final IWXAPI api = WXAPIFactory.createWXAPI(context, "WECHAT_APP_ID_PLACEHOLDER");
            api.registerApp("WECHAT_APP_ID_PLACEHOLDER");
            PayReq req = new PayReq();
            req.appId = wxBean.getAppid();
            req.partnerId = wxBean.getPartnerid();
            req.prepayId = wxBean.getPrepayid();
            req.packageValue = wxBean.getPackageX();
            req.nonceStr = wxBean.getNoncestr();
            req.timeStamp = wxBean.getTimestamp();
            req.sign = wxBean.getSign();
            api.sendReq(req);
        } else if (payType == 2) {
            alipay.pay(payInfo);
        }
    }

    @Override
    protected void lazyLoad() {
        if (isFirst){
            presenter.getClinicPayItems();
        }
    }

    @Override
    public PaymentPresenterContract initPresenter() {
        return new PaymentPresenterContract();
    }


    @Override
    protected void initData() {
        alipay = new Alipay(getActivity());

    }


    @Override
    protected void initView() {
        // Starts empty so the click handler's His_orgid check has a bean to read even before any
        // data arrives.
        selectedBean = new PaymentOrderBean.InvoiceitemsBean();
        easyRecyclerView.setRefreshingColorResources(R.color.colorAccent);
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setAdapter(adapter = new PaymentOrderAdapter(context));
    }

    @Override
    protected void initListener() {
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getClinicPayItems();
            }
        });
        adapter.setOnHandlerListener(new PaymentOrderAdapter.OnHandlerListener() {
            @Override
            public void onClick(int position) {
                if (TextUtils.isEmpty(selectedBean.getHis_orgid())) {//说明没有被选中过
                    // The first tapped item becomes the reference hospital for all later picks.
                    selectedBean = adapter.getItem(position);
                    adapter.getItem(position).setSelected(!adapter.getItem(position).isSelected());
                    tvTotalPrice.setText("￥ " + calculateTotalPrice(adapter.getChooseData()));
                    adapter.notifyDataSetChanged();
                } else {//已经有选择过
                    // Unselecting every item does not clear selectedBean, so the hospital stays
                    // fixed until the list reloads or select-all runs.
                    if (TextUtils.equals(selectedBean.getHis_orgid(), adapter.getItem(position).getHis_orgid())) {
                        cbSelectAll.setChecked(false);//点击了条目，就相当一空计选择的不一致，取消掉
                        adapter.getItem(position).setSelected(!adapter.getItem(position).isSelected());
                        tvTotalPrice.setText("￥ " + calculateTotalPrice(adapter.getChooseData()));
                        adapter.notifyDataSetChanged();
                    } else {
                        showMessage("不同的就诊医院不能一起付款");
                    }
                }
            }
        });
        alipay.setListener(new Alipay.OnAlipayListener() {
            @Override
            public void onSuccess(PayResult result) {
                //付款成功,跳转到付款成功界面
                paySuccess();
            }

            @Override
            public void onWait(PayResult result) {

            }

            @Override
            public void onCancel(PayResult result) {
                showMessage("取消支付");
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Handled on the main thread, and only while the fragment is registered between onStart
        // and onStop.
        if (event.getType() == 101) {
            paySuccess();
        }
    }

    @OnClick({R.id.payment_btn_pay, R.id.payment_cb_selectAll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.payment_btn_pay:
                // The hospital check is repeated at pay time because select-all can tick rows from
                // different hospitals.
                if (adapter.getChooseData() != null && adapter.getChooseData().size() > 0) {
                    if (isSelectedOrgIdsEqual(adapter.getChooseData())) {
                        int payType;
                        // His_paytype is searched for the codes 1 and 2. For example, "1,2"
                        // contains both and gives 3, "2" gives 2, and a value with neither gives
                        // 0.
                        if (selectedBean.getHis_paytype().contains("1") && selectedBean.getHis_paytype().contains("2")) {
                            payType = 3;
                        } else {
                            if (selectedBean.getHis_paytype().contains("1")) {
                                payType = 1;
                            } else if (selectedBean.getHis_paytype().contains("2")) {
                                payType = 2;
                            } else {
                                payType = 0;
                            }
                        }
                        HSelector.choosePaymentWay(context, payType, new HSelector.TransparentDialogListener.OnChoosePaymentWay() {
                            @Override
                            public void onAlipay() {
                                // The base showLoading is called directly because this class's
                                // override only acts while isFirst is set.
                                OrdersToBePaidFragment.super.showLoading();
                                // Invoice numbers are joined by getInvoicenos, and the hospital
                                // id, site and name come from selectedBean, which the check above
                                // showed matches every chosen item.
                                presenter.orderAppPayStart(getInvoicenos(adapter.getChooseData()), 2, selectedBean.getHis_orgid(), selectedBean.getSiteid(), selectedBean.getHis_orgname());
                            }

                            @Override
                            public void onWeChatPay() {
                                //微信支付
                                OrdersToBePaidFragment.super.showLoading();
                                presenter.orderAppPayStart(getInvoicenos(adapter.getChooseData()), 1, selectedBean.getHis_orgid(), selectedBean.getSiteid(), selectedBean.getHis_orgname());
                            }
                        });

                    } else {
                        showMessage("不同的就诊医院不能一起付款");
                    }
                } else {
                    showMessage("请选择你想要付款的单据");
                }
                break;
            case R.id.payment_cb_selectAll:
                //全选
                if (!isFirst) {
                    adapter.selectAll(cbSelectAll.isChecked());
                    List<PaymentOrderBean.InvoiceitemsBean> chooseData = adapter.getChooseData();
                    if (!chooseData.isEmpty()) {
                        // The first chosen item becomes the reference hospital. An empty bean
                        // means nothing is chosen, so the next tap starts a fresh selection.
                        selectedBean = chooseData.get(0);
                    } else {
                        selectedBean = new PaymentOrderBean.InvoiceitemsBean();
                    }
                    tvTotalPrice.setText("￥ " + calculateTotalPrice(chooseData));
                }
                break;
        }
    }

    @Override
    public void apiException(ApiException e) {

    }

    @Override
    public void showLoading() {
        // The pay bar and list are replaced by a progress view only during loads that run while
        // isFirst is set.
        if (isFirst) {
            linearPay.setVisibility(View.GONE);
            easyRecyclerView.showProgress();
        }
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        if (isFirst) {
            easyRecyclerView.showError();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so onMessageEvent only receives events while the
        // fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * 计算选中条目的合计价格
     */
    private String calculateTotalPrice(List<PaymentOrderBean.InvoiceitemsBean> chooseData) {
        // BigDecimal avoids the drift of adding doubles. For example, prices 0.1 and 0.2 give
        // "0.3", and an empty selection gives "0.0".
        BigDecimal totalprice = BigDecimal.valueOf(0.0);
        for (PaymentOrderBean.InvoiceitemsBean bean : chooseData) {
            List<PaymentOrderBean.InvoiceitemsBean.ItemsBean> items = bean.getItems();
            for (PaymentOrderBean.InvoiceitemsBean.ItemsBean itemsBean : items) {
                totalprice = totalprice.add(BigDecimal.valueOf(itemsBean.getPrice()));
            }
        }
        return totalprice.toPlainString();
    }

    /**
     * 判断多个订单中是否所属于同一个医院
     */
    private Boolean isSelectedOrgIdsEqual(List<PaymentOrderBean.InvoiceitemsBean> chooseData) {
        for (PaymentOrderBean.InvoiceitemsBean bean : chooseData) {
            // Every chosen item's His_orgid must equal selectedBean's. An empty list returns true,
            // but the caller rejects that case first.
            if (!TextUtils.equals(selectedBean.getHis_orgid(), bean.getHis_orgid())) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取所有订单发票编号
     */
    private String getInvoicenos(List<PaymentOrderBean.InvoiceitemsBean> chooseData) {
        StringBuilder sb = new StringBuilder();
        for (PaymentOrderBean.InvoiceitemsBean bean : chooseData) {
            // Items without an invoice number are skipped, and each kept number is followed by
            // ";". For example, A and B build "A;B;", and the last separator is then trimmed to
            // give "A;B".
            if (!TextUtils.isEmpty(bean.getInvoice_no())) {
                sb.append(bean.getInvoice_no());
                sb.append(";");
            }
        }
        // With no numbers there is no separator to trim, so substring is never called with -1.
        if (sb.length() == 0) {
            return "";
        }
        return sb.substring(0, sb.length() - 1);
    }

    /**
     * 支付成功之后的操作
     */
    private void paySuccess() {
        Intent intent = new Intent(getActivity(), ReservationSuccessActivity.class);
        // The "jump" extra tells the success screen it was reached from payment. onActivityResult
        // reloads the list when a result comes back with request code 0 and result 1024.
        intent.putExtra("jump", "payment");
        backHelper.forward(intent, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Setting isFirst again makes showLoading show the progress view and lets
        // setClinicPayItems treat the reload as a fresh load.
        if (requestCode == 0 && resultCode == 1024) {
            //支付成功
            isFirst = true;
            presenter.getClinicPayItems();
        }
    }

}
