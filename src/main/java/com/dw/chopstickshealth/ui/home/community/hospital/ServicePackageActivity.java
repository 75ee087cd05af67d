/*
 * Lists service packages and lets the user open, select or buy them. The "jump" extra picks the
 * mode. With "disappear" the submit button is hidden and location packages are paged ten at a
 * time. Any other value loads the packages for org_id and siteid, with the button labelled for
 * selecting when jump is "select" and for buying otherwise. The presenter answers through
 * setServicePackage, setLocationPackage and buyServicePackage. The last of these opens
 * PayActivity, and a result code of 1 reloads the org list. The submit button checks signing state
 * before it returns the chosen packages or sends them to be bought.
 */
package com.dw.chopstickshealth.ui.home.community.hospital;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.chopstickshealth.App;
import com.dw.chopstickshealth.adapter.ServicePackageAdapter;
import com.dw.chopstickshealth.bean.LocationPackageBean;
import com.dw.chopstickshealth.bean.MessageEvent;
import com.dw.chopstickshealth.bean.OrgAllPackageBean;
import com.dw.chopstickshealth.bean.ServicePackagePayBean;
import com.dw.chopstickshealth.iview.CommunityContract;
import com.dw.chopstickshealth.presenter.CommunityPresenterContract;
import com.dw.chopstickshealth.ui.WebActivity;
import com.dw.chopstickshealth.ui.login.LoginActivity;
import com.dw.chopstickshealth.utils.CommonUtils;
import com.dw.chopstickshealth.widget.HSelector;
import com.from.view.swipeback.ISwipeBack;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.R;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.widget.TitleBar;
import com.rxmvp.basemvp.BaseMvpActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ServicePackageActivity extends BaseMvpActivity<CommunityContract.SelectServicePackageView,CommunityPresenterContract.SelectServicePackagePresenter> implements CommunityContract.SelectServicePackageView, ISwipeBack {

	@BindView(com.zlsoft.fuyunhealth.R.id.titleBar)
	TitleBar titleBar;
	@BindView(R.id.easyRecyclerView)
	EasyRecyclerView easyRecyclerView;
	@BindView(com.dw.chopstickshealth.R.id.service_btn_submit)
	TextView tvSubmit;

	private ServicePackageAdapter adapter;
	/**
	 * jump is replaced by the intent extra, which may be null. TextUtils.equals accepts null, so a
	 * missing extra takes the non-"disappear" path with the buy label.
	 */
	private String jump = "", orgId, siteid;

	@Override
	public CommunityPresenterContract.SelectServicePackagePresenter initPresenter() {
		return new CommunityPresenterContract.SelectServicePackagePresenter();
	}

	@Override
	protected int getContentViewId() {
		return com.dw.chopstickshealth.R.layout.activity_doctor_list;
	}

	@Override
	protected void initData() {
		orgId = getIntent().getStringExtra("org_id");
		jump = getIntent().getStringExtra("jump");
		siteid = getIntent().getStringExtra("siteid");
	}

	@Override
	protected void initView() {
		titleBar.setNameText("服务包");
		easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
		easyRecyclerView.setRefreshingColorResources(com.dw.chopstickshealth.R.color.colorAccent);
		easyRecyclerView.addItemDecoration(new DividerDecoration(getResources().getColor(com.dw.chopstickshealth.R.color.colorBackGround), DisplayUtil.dip2px(context, 10)));
		adapter = new ServicePackageAdapter(context);
		easyRecyclerView.setAdapter(adapter);
		if (TextUtils.equals(jump, "disappear")) {
			tvSubmit.setVisibility(View.GONE);
			presenter.locationPackageData(page, 10);
		} else {
			tvSubmit.setVisibility(View.VISIBLE);
			tvSubmit.setText(TextUtils.equals(jump, "select") ? "选择" : "购买");
			presenter.selectServicePackagePresenter(orgId, siteid);
		}
	}

	@Override
	public boolean isEnableGesture() {
		// With swipe-back turned off, leaving goes through onBackPressed and so always sets result
		// 1024.
		return false;
	}

	@Override
	protected void initListener() {
		titleBar.setOnBackListener(new TitleBar.OnBackListener() {
			@Override
			public void onBackClick() {
				onBackPressed();
			}
		});
		easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Paged mode resets page to 1 so setLocationPackage clears the list before
				// refilling it. The org list is fetched whole, and setServicePackage clears it
				// anyway.
				if (TextUtils.equals(jump, "disappear")) {
					page = 1;
					presenter.locationPackageData(page, 10);
				} else {
					presenter.selectServicePackagePresenter(orgId, siteid);
				}
			}
		});
		adapter.setOnHandlerListener(new ServicePackageAdapter.OnHandlerListener() {
			@Override
			public void onClick(int position) {
				// Only the tapped package is sent. If the item carries no org id, the activity's
				// own orgId is used.
				List<MessageEvent.ServicePackageInfo> list = new ArrayList<>();
				MessageEvent.ServicePackageInfo servicePackageInfo = new MessageEvent.ServicePackageInfo();
				servicePackageInfo.setService_package_id(adapter.getItem(position).getPackage_id());
				servicePackageInfo.setService_package_name(adapter.getItem(position).getPackage_name());
				if (TextUtils.isEmpty(adapter.getItem(position).getOrgid())) {
					servicePackageInfo.setService_package_orgId(orgId);
				} else {
					servicePackageInfo.setService_package_orgId(adapter.getItem(position).getOrgid());
				}
				list.clear();
				list.add(servicePackageInfo);
				// Posted sticky, so a subscriber that registers later, such as one in the opened
				// page, still receives event 102.
				EventBus.getDefault().postSticky(new MessageEvent(102, list));
				WebActivity.openWeb(activity, adapter.getItem(position).getLinkurl());
			}
		});
	}

	@Override
	public void setServicePackage(OrgAllPackageBean orgAllPackageBean) {
		// Clearing isFirst means later loads and network failures no longer swap the list for the
		// progress or error view.
		isFirst = false;
		adapter.clear();
		adapter.addAll(orgAllPackageBean.getPackages());
	}

	@Override
	public void buyServicePackage(ServicePackagePayBean servicePackagePayBean) {
		Intent intent = new Intent(context, PayActivity.class);
		intent.putExtra("jump", "servicePackage");
		intent.putExtra("orderNumber", servicePackagePayBean.getOrder_number());
		// The price is turned into a String by concatenation before it is passed on.
		intent.putExtra("orderPrice", "" + servicePackagePayBean.getTotal_price());
		// onActivityResult checks only the result code, not this request code 1.
		startActivityForResult(intent, 1);
	}

	@Override
	public void setLocationPackage(LocationPackageBean bean) {
		isFirst = false;
		int total = bean.getTotal();
		// Page 1 replaces the list; later pages append to it.
		if (page <= 1) {
			adapter.clear();
		}
		// Example: with total 25, page 2 gives 25 <= 20, which is false. Items are appended and
		// the more-listener asks for page 3, where 25 <= 30 holds and no-more is shown.
		if (total <= page * 10) {
			adapter.showNoMore();
			adapter.addAll(bean.getItems());
			adapter.addAll((OrgAllPackageBean.PackagesBean[]) null);
		} else {
			adapter.addAll(bean.getItems());
			adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
				@Override
				public void onMoreShow() {
					isRefresh = false;
					// Pre-increment, so page already holds the number being requested when the
					// response arrives.
					presenter.locationPackageData(++page, 10);
				}
			});
		}
	}

	@Override
	public void showLoading() {
		// Only the first load shows the full progress view. Refreshes use the swipe indicator,
		// which hideLoading stops.
		if (isFirst)
			easyRecyclerView.showProgress();
	}

	@Override
	public void hideLoading() {
		super.hideLoading();
		easyRecyclerView.setRefreshing(false);
	}

	@Override
	public void noNetWork() {
		super.noNetWork();
		if (isFirst)
			easyRecyclerView.showError();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 1) {
			presenter.selectServicePackagePresenter(orgId, siteid);
		}
	}

	@OnClick(com.dw.chopstickshealth.R.id.service_btn_submit)
	public void onViewClicked() {
		// Sign states 0 and 2 lead to the prompt to sign with a doctor, and 3 to viewing pending
		// sign-up info. Any other value goes on to select or buy.
		if (App.getInstance().isSign() == 2 || App.getInstance().isSign() == 0) {
			// When notRequireVerified returns false, the method returns without showing the
			// dialog.
			if (!CommonUtils.notRequireVerified(context))
				return;
			HSelector.choose(context, "需要先选择医生签约，才能购买服务包", "取消", "去签约", new HSelector.TransparentDialogListener.OnClick() {
				@Override
				public void onClick() {
					List<MessageEvent.ServicePackageInfo> list = new ArrayList<>();
					// Confirming posts every chosen package, possibly none, as event 102. It then
					// opens DoctorListActivity for this org and finishes this screen.
					for (OrgAllPackageBean.PackagesBean bean : adapter.getChooseData()) {
						MessageEvent.ServicePackageInfo info = new MessageEvent.ServicePackageInfo();
						info.setService_package_orgId(bean.getOrgid());
						info.setService_package_id(bean.getPackage_id());
						info.setService_package_name(bean.getPackage_name());
						list.add(info);
					}
					EventBus.getDefault().postSticky(new MessageEvent(102, list));
					Intent intent = new Intent(context, DoctorListActivity.class);
					intent.putExtra("org_id", orgId);
					backHelper.forwardAndFinish(intent);
				}
			});
			return;
		} else if (App.getInstance().isSign() == 3) {
			HSelector.choose(context
					, "您的签约信息正在处理中", "取消"
					, "查看签约信息"
					, new HSelector.TransparentDialogListener.OnClick() {
						@Override
						public void onClick() {
							backHelper.forward(HealthAssessmentReportActivity.class);
						}
					});
			return;
		}
		if (adapter.getChooseData().size() <= 0) {
			showMessage("请选择服务包");
			return;
		}
		if (TextUtils.equals("select", jump)) {
			Intent intent = getIntent();
			// The launching intent is returned with the chosen packages under "packages", and the
			// code is 1024.
			intent.putExtra("packages", (Serializable) adapter.getChooseData());
			setResult(1024, intent);
			backHelper.backward();
		} else {
			if (!App.getInstance().isLogin()) {
				backHelper.forward(LoginActivity.class);
				return;
			}
			// This calls the base showLoading directly, bypassing this class's override, which
			// shows list progress only on the first load.
			super.showLoading();
			JsonArray jsonArray = new JsonArray();
			for (OrgAllPackageBean.PackagesBean bean : adapter.getChooseData()) {
				JsonObject jsonObject = new JsonObject();
				jsonObject.addProperty("Service_Pack_ID", bean.getPackage_id());
				jsonObject.addProperty("Service_Pack_Nmae", bean.getPackage_name());
				jsonObject.addProperty("total_price", bean.getPrice());
				// Each package is sent with its full price as both total and personal payment, and
				// with a discount of 0.
				jsonObject.addProperty("discounted_prices", 0);
				jsonObject.addProperty("personal_payment", bean.getPrice());
				jsonArray.add(jsonObject);
			}
			presenter.buyPackage(jsonArray.toString());
		}
	}

	@Override
	public void onBackPressed() {
		// Code 1024 is also used here but carries no "packages" extra, so a caller can tell a back
		// press from a selection only by the missing data.
		setResult(1024);
		backHelper.backward();
	}
}
