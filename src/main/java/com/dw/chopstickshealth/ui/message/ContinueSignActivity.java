/*
 * Runs the contract-renewal screen, where the user reviews a doctor and a list of service packages
 * and then submits them as an order. `initView` asks the presenter for data, and `setData` fills
 * the doctor card, stores the team, organisation and doctor fields, and replaces the package list.
 * The user can pick another doctor (request 0), add packages (request 1) or remove a package after
 * confirming; each list change recomputes the total label from the adapter. Submit sends the
 * packages as a JSON array with the stored doctor fields to `presenter.buyPackage`.
 * `buyServicePackage` then opens payment and closes this screen.
 */
package com.dw.chopstickshealth.ui.message;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.chopstickshealth.App;
import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.adapter.ContinueSignAdapter;
import com.dw.chopstickshealth.bean.ContinueSignBean;
import com.dw.chopstickshealth.bean.HomeDataBean;
import com.dw.chopstickshealth.bean.OrgAllPackageBean;
import com.dw.chopstickshealth.bean.ServicePackagePayBean;
import com.dw.chopstickshealth.iview.MessageContract;
import com.dw.chopstickshealth.presenter.MessagePresenterContract;
import com.dw.chopstickshealth.ui.WebActivity;
import com.dw.chopstickshealth.ui.home.appointment.ChooseDoctorActivity;
import com.dw.chopstickshealth.ui.home.community.hospital.PayActivity;
import com.dw.chopstickshealth.ui.home.community.hospital.ServicePackageActivity;
import com.dw.chopstickshealth.ui.login.LoginActivity;
import com.dw.chopstickshealth.widget.HSelector;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.img.ImageLoadTool;
import com.loper7.base.widget.CircleImageView;
import com.loper7.base.widget.StarBar;
import com.rxmvp.basemvp.BaseMvpActivity;
import com.weavey.loading.lib.LoadingLayout;

import java.util.List;

/**
 * 继续签约
 */
public class ContinueSignActivity extends BaseMvpActivity<MessageContract.ContinueSignView, MessagePresenterContract.ContinueSignPresenter>
    implements MessageContract.ContinueSignView {

  @BindView(R.id.signSure_iv_doctorHead)
  CircleImageView ivDoctorHead;
  @BindView(R.id.signSure_tv_doctorName)
  TextView tvDoctorName;
  @BindView(R.id.signSure_starBar_DoctorStar)
  StarBar starBarDoctorStar;
  @BindView(R.id.signSure_tv_doctorStar)
  TextView tvDoctorStar;
  @BindView(R.id.signSure_tv_doctorSignNumber)
  TextView tvDoctorSignNumber;
  @BindView(R.id.seeDoctor_tv_updateDoctor)
  TextView tvUpdateDoctor;
  @BindView(R.id.sign_tv_doctorTeam)
  TextView tvDoctorTeam;
  @BindView(R.id.sign_tv_morePackage)
  TextView tvMorePackage;
  @BindView(R.id.mySign_recyclerView_service)
  RecyclerView recyclerViewService;
  @BindView(R.id.sign_loadingLayout)
  LoadingLayout loadingLayout;
  @BindView(R.id.continueSign_tv_price)
  TextView tvPrice; // 服务包总价
  @BindView(R.id.continueSign_tv_submit)
  TextView tvSubmit;

  /**
   * Holds the packages currently chosen for renewal. Its `getSumPrice` feeds the total label, and
   * its `getAllData` is what submit sends.
   */
  private ContinueSignAdapter adapter;
  /**
   * These five doctor fields are filled by `setData` and overwritten by a doctor chosen in
   * `onActivityResult`. Submit passes whatever they hold at that moment, so they stay null until
   * one of those has run.
   */
  private String team_id;
  private String org_name; // 签约机构
  private String org_id;
  private String doctor_id;
  private String doctor_name;

  @Override protected int getContentViewId() {
    return R.layout.activity_continue_sign;
  }

  /**
   * Nothing is read from the intent; all loading starts in `initView`.
   */
  @Override protected void initData() {

  }

  @Override protected void initView() {
    recyclerViewService.setLayoutManager(new LinearLayoutManager(context));
    // Separates package rows with a 10 dp gap in the background colour.
    recyclerViewService.addItemDecoration(new DividerDecoration(getResources().getColor(
        R.color.colorBackGround), DisplayUtil.dip2px(context, 10)));
    recyclerViewService.setAdapter(adapter = new ContinueSignAdapter(context));
    // The adapter is attached before the request, because `setData` writes into it.
    presenter.getData();
  }

  @Override protected void initListener() {
    loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
      @Override public void onReload(View v) {
        // Retries the same request that `initView` makes.
        presenter.getData();
      }
    });
    adapter.setOnHandlerListener(new ContinueSignAdapter.OnHandlerListener() {
      @Override public void onRemove(final int position) {
        // The package is removed only after the user confirms. The whole list is then redrawn and
        // the total recomputed, so the label matches the remaining packages.
        HSelector.choose(context, "您确认要删除此服务包吗？", new HSelector.TransparentDialogListener.OnClick() {
          @Override public void onClick() {
            adapter.remove(position);
            adapter.notifyDataSetChanged();
            tvPrice.setText("续签总金额：￥" + adapter.getSumPrice());
          }
        });
      }

      @Override public void onDetails(int position) {
        // Opens the package's detail link in the in-app web page.
        WebActivity.openWeb(activity,
            adapter.getItem(position).getLinkurl());
      }
    });
  }

  @OnClick({R.id.seeDoctor_tv_updateDoctor, R.id.sign_tv_morePackage, R.id.continueSign_tv_submit}) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.seeDoctor_tv_updateDoctor:
        // Request code 0 is the one that `onActivityResult` treats as a doctor choice.
        backHelper.forward(ChooseDoctorActivity.class, 0);
        break;
      case R.id.sign_tv_morePackage:
        Intent intent = new Intent(context, ServicePackageActivity.class);
        // Lists packages of the organisation of the logged-in user's doctor, in "select" mode.
        // Request code 1 marks the answer as a package list.
        intent.putExtra("org_id", App.getInstance().getUser_2().getDoctor_org_id());
        intent.putExtra("jump", "select");
        backHelper.forward(intent, 1);
        break;
      case R.id.continueSign_tv_submit: // 提交订单
        // The empty-list check comes before the login check, so an empty selection never leads to
        // login.
        if (adapter.getAllData().size() <= 0) {
          showMessage("请选择服务包");
          return;
        }
        if (!App.getInstance().isLogin()) {
          backHelper.forward(LoginActivity.class);
          return;
        }
        // Each package becomes one object with no discount, where the full price is also the
        // personal payment. For example, price 120 gives total_price 120, discounted_prices 0 and
        // personal_payment 120.
        JsonArray jsonArray = new JsonArray();
        for (OrgAllPackageBean.PackagesBean data : adapter.getAllData()) {
          JsonObject object = new JsonObject();
          object.addProperty("Service_Pack_ID", data.getPackage_id());
          object.addProperty("Service_Pack_Nmae", data.getPackage_name());
          object.addProperty("total_price", data.getPrice());
          object.addProperty("discounted_prices", 0);
          object.addProperty("personal_payment", data.getPrice());
          jsonArray.add(object);
        }
        // The order result comes back through `buyServicePackage`, the view callback that opens
        // payment.
        presenter.buyPackage(jsonArray.toString(), team_id, org_name,
            org_id, doctor_id, doctor_name);
        break;
    }
  }

  @Override public MessagePresenterContract.ContinueSignPresenter initPresenter() {
    return new MessagePresenterContract.ContinueSignPresenter();
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only result code 0x0400 with data is handled. Any other result, such as backing out (the
    // package list then answers 0x0400 without data), leaves the doctor and packages unchanged.
    if (resultCode == 0x0400 && data != null) {
      switch (requestCode) {
        case 0:
          // Replaces the stored doctor fields, so a later submit orders from the newly chosen
          // doctor.
          HomeDataBean.DoctorInfoBean doctorInfoBean = (HomeDataBean.DoctorInfoBean) data.getSerializableExtra("doctor");
          team_id = doctorInfoBean.getTeam_id();
          org_name = doctorInfoBean.getOrg_name();
          org_id = doctorInfoBean.getOrg_id();
          doctor_id = doctorInfoBean.getDoctor_id();
          doctor_name = doctorInfoBean.getDoctor_name();
          // With no photo URL, the previous head image stays in place.
          if (!TextUtils.isEmpty(doctorInfoBean.getDoctor_photo())) {
            ImageLoadTool.picassoLoad(context, ivDoctorHead, doctorInfoBean.getDoctor_photo(), R.mipmap.ic_default_head);
          }
          tvDoctorName.setText(doctorInfoBean.getDoctor_name());
          tvDoctorSignNumber.setText("签约人数：" + doctorInfoBean.getSign_count());
          tvDoctorStar.setText(String.valueOf(doctorInfoBean.getDoctor_score()));
          tvDoctorTeam.setText("所属机构：" + doctorInfoBean.getOrg_name());
          starBarDoctorStar.setStarMark(doctorInfoBean.getDoctor_score());
          break;
        case 1:
          // Merges rather than replaces: packages for which `hasItem` is already true are skipped,
          // so choosing one twice never duplicates a row.
          List<OrgAllPackageBean.PackagesBean> packagesBeans = (List<OrgAllPackageBean.PackagesBean>) data.getSerializableExtra("packages");
          for (OrgAllPackageBean.PackagesBean packagesBean : packagesBeans) {
            if (!adapter.hasItem(packagesBean)) {
              adapter.add(packagesBean);
            }
          }
          tvPrice.setText("续签总金额：￥" + adapter.getSumPrice());
          break;
      }
    }
  }

  @Override public void setData(ContinueSignBean continueSignBean) {
    // Marks the first load as done, so later loading and network errors use the base dialog
    // instead of the full-screen status layout.
    isFirst = false;
    team_id = continueSignBean.getDoctorintr().getTeam_id();
    org_name = continueSignBean.getDoctorintr().getOrg_name();
    org_id = continueSignBean.getDoctorintr().getOrg_id();
    doctor_id = continueSignBean.getDoctorintr().getDoctor_id();
    doctor_name = continueSignBean.getDoctorintr().getDoctor_name();
    if (!TextUtils.isEmpty(continueSignBean.getDoctorintr().getImg())) {
      ImageLoadTool.picassoLoad(context, ivDoctorHead, continueSignBean.getDoctorintr().getImg(),
          R.mipmap.ic_default_head);
    }
    tvDoctorName.setText(continueSignBean.getDoctorintr().getDoctor_name());
    tvDoctorSignNumber.setText("签约人数：" + continueSignBean.getDoctorintr().getNumber_sign());
    tvDoctorStar.setText(continueSignBean.getDoctorintr().getRated_star_rating());
    tvDoctorTeam.setText("所属机构：" + continueSignBean.getDoctorintr().getOrg_name());
    // The rating arrives as a string and is parsed for the star bar. A non-numeric value throws
    // `NumberFormatException` here.
    starBarDoctorStar.setStarMark(Double.parseDouble(
        continueSignBean.getDoctorintr().getRated_star_rating()));
    // Clearing first makes a reload replace the list, which drops packages the user added or
    // removed.
    adapter.clear();
    adapter.addAll(continueSignBean.getPackages());
    tvPrice.setText("续签总金额：￥" + adapter.getSumPrice());
  }

  @Override public void buyServicePackage(ServicePackagePayBean servicePackagePayBean) {
    Intent intent = new Intent(context, PayActivity.class);
    intent.putExtra("jump", "servicePackage");
    intent.putExtra("orderNumber", servicePackagePayBean.getOrder_number());
    // The total is passed as a string, for example 240.0 becomes "240.0".
    intent.putExtra("orderPrice", servicePackagePayBean.getTotal_price() + "");
    backHelper.forward(intent);
    // Closing this screen means backing out of payment does not return to the renewal form.
    finish();
  }

  @Override public void noNetWork() {
    super.noNetWork();
    // The full-screen no-network state appears only while the first load has not succeeded.
    if (isFirst) {
      loadingLayout.setStatus(LoadingLayout.No_Network);
    }
  }

  @Override public void showLoading() {
    if (isFirst) {
      loadingLayout.setStatus(LoadingLayout.Loading);
    } else {
      super.showLoading();
    }
  }

  @Override public void hideLoading() {
    // Always shows the content state, whichever request has just finished.
    loadingLayout.setStatus(LoadingLayout.Success);
    super.hideLoading();
  }
}
