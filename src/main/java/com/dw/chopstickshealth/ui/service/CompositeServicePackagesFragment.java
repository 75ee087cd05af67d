/*
 * Lets the user assemble a custom package by picking service items from a source list into a
 * second list of selected items, and keeps a running price for the selection. newInstance stores
 * the arguments and initData reads them back. initView builds both adapters and asks the presenter
 * for the items, which come back through setCompositeServicePackageData into the source list. A
 * click flags a source item as chosen and inserts it at the top of the selected list, while
 * cancelling from the selected list clears the flag. modifyPrice recomputes the total, shows it
 * with the count and forwards it to the hosting BuyServicePackagesActivity under the key "Z".
 */
package com.dw.chopstickshealth.ui.service;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.bean.OrgAllPackageBean;
import com.dw.chopstickshealth.bean.response.CompositeServicePackageBean;
import com.dw.chopstickshealth.bean.response.PersonOrgAllPackage;
import com.dw.chopstickshealth.iview.ServicePackageContract;
import com.dw.chopstickshealth.presenter.ServicePackagePresenterContract;
import com.dw.chopstickshealth.utils.CalculateUtils;
import com.dw.chopstickshealth.widget.HSelector;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.HUtil;
import com.rxmvp.basemvp.BaseMvpFragment;

import java.util.ArrayList;
import java.util.List;

public class CompositeServicePackagesFragment extends BaseMvpFragment<ServicePackageContract.SelectServicePackageView, ServicePackagePresenterContract.SelectServicePackagePresenter> implements ServicePackageContract.SelectServicePackageView {
	@BindView(R.id.composite_package_tv_name_composite_package)
	TextView            tvNameCompositePackage;
	@BindView(R.id.composite_package_tv_total_price_composite_package)
	TextView            tvTotalPriceCompositePackage;
	@BindView(R.id.composite_package_iv_more_composite_package)
	ImageView           ivMoreCompositePackage;
	@BindView(R.id.composite_package_linear_composite_package)
	LinearLayout        linearCompositePackage;
	@BindView(R.id.composite_package_recyclerview_sub_composite_package)
	EasyRecyclerView    recyclerviewCompositePackageSub;
	@BindView(R.id.composite_package_tv_count_selected)
	TextView            tvCountSelected;
	@BindView(R.id.composite_package_tv_total_price_selected)
	TextView            tvTotalPriceSelected;
	@BindView(R.id.composite_package_easyRecyclerView_package_project_selected)
	EasyRecyclerView    recyclerViewPackageProjectSelected;
	@BindView(R.id.composite_package_easyRecyclerView_package_project)
	EasyRecyclerView    recyclerViewPackageProject;
	@BindView(R.id.tv_hasChosen)
	TextView            tvHasChosen;
	private List<OrgAllPackageBean> packProjects;
	private PackProjectAdapter adapterCompositePackageSelected, adapterPackageProject;
	private String org_id = "";
	private int isSrowd;
	private int        type;
	private String siteId;

	/**
	 * The three keys must match the ones initData reads. A missing key gives 0 for is_srowd and
	 * null for orgid and siteid.
	 */
	public static CompositeServicePackagesFragment newInstance(int isSrowd, String orgId, String siteId) {
		Bundle bundle = new Bundle();
		bundle.putInt("is_srowd", isSrowd);
		bundle.putString("orgid", orgId);
		bundle.putString("siteid", siteId);
		CompositeServicePackagesFragment fragment = new CompositeServicePackagesFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected void initData() {
		packProjects = new ArrayList<>();
		isSrowd = getArguments().getInt("is_srowd", 0);
		org_id = getArguments().getString("orgid");
		siteId = getArguments().getString("siteid");

	}

	@Override
	protected void initView() {
		// Tints the check icon with the accent colour before it is attached to the "has chosen"
		// label.
		Drawable drawable = context.getResources().getDrawable(R.drawable.ic_service_package_selected);
		DrawableCompat.setTintList(drawable, ColorStateList.valueOf(context.getResources().getColor(R.color.colorAccent)));
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		//设置图片的位置左上右下在view的背景区域内！！！这一句话在设置TextView的DrawableLeft，Right，Top,和Bottom属性的时候不可或缺，否则setCompoundDrawables无效！
		tvHasChosen.setCompoundDrawables(drawable, null, null, null);
		recyclerViewPackageProjectSelected.setLayoutManager(new LinearLayoutManager(context));
		recyclerViewPackageProjectSelected.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.colorBackGround), DisplayUtil.dip2px(context, 0.5f)));
		// The selected list's adapter is created with true and the source list's with false.
		// initListener uses both adapters, so it has to run after this method.
		recyclerViewPackageProjectSelected.setAdapter(adapterCompositePackageSelected = new PackProjectAdapter(context, true));

		recyclerViewPackageProject.setLayoutManager(new LinearLayoutManager(context));
		recyclerViewPackageProject.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.colorBackGround), DisplayUtil.dip2px(context, 0.5f)));
		recyclerViewPackageProject.setAdapter(adapterPackageProject = new PackProjectAdapter(context, false));

		// Requests the items for this org and site; the result is delivered to
		// setCompositeServicePackageData.
		presenter.getServicePackProject(org_id, isSrowd, siteId);
	}

	@Override
	protected void initListener() {
		adapterPackageProject.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				// The chosen flag on the item object prevents picking the same item twice; a
				// repeat click only shows an alert.
				if (adapterPackageProject.getItem(position).isChose()) {
					HSelector.alert(context, "该服务项目您已经选中");
				} else {
					// The same object is flagged and inserted, so the flag in the source list
					// matches the entry in the selected list. Inserting at index 0 and scrolling
					// there keeps the newest pick visible.
					adapterPackageProject.getItem(position).setChose(true);
					adapterPackageProject.notifyDataSetChanged();
					adapterCompositePackageSelected.insert(adapterPackageProject.getItem(position), 0);
					recyclerViewPackageProjectSelected.scrollToPosition(0);
					modifyPrice();
				}
			}
		});
		adapterCompositePackageSelected.setOnHandlerListener(new PackProjectAdapter.OnHandlerListener() {
			@Override
			public void onModifyPrice() {
				modifyPrice();
			}

			@Override
			public void onCancel(PersonOrgAllPackage.PackagesBean.ItemsBean bean) {
				// Finds the cancelled object in the source list by getPosition and clears its flag
				// so the item can be picked again. This callback does not itself recompute the
				// price.
				adapterPackageProject.getItem(adapterPackageProject.getPosition(bean)).setChose(false);
				adapterPackageProject.notifyDataSetChanged();
			}
		});
	}

	@Override
	public ServicePackagePresenterContract.SelectServicePackagePresenter initPresenter() {
		return new ServicePackagePresenterContract.SelectServicePackagePresenter();
	}

	@Override
	public void showLoading() {
		if (!isFirst) {
			super.showLoading();
		}
	}

	@Override
	protected int getLayout() {
		return R.layout.fragment_composite_service_packages;
	}

	/**
	 * 修改总价
	 */
	private void modifyPrice() {
		// Recomputes from zero over every selected item rather than adjusting the old total, so
		// the order of additions and removals does not matter. With nothing selected the labels
		// read ￥0.0 and 0.
		double price = 0;
		for (int i = 0; i < adapterCompositePackageSelected.getCount(); i++) {
			price = CalculateUtils.modifyNoOffer(price, adapterCompositePackageSelected.getItem(i).getUnit_price(), adapterCompositePackageSelected.getItem(i).getItem_limit_use());
		}
		tvTotalPriceSelected.setText(String.format("￥%s", price));
		tvCountSelected.setText(String.valueOf(adapterCompositePackageSelected.getCount()));
		// Returns early when the fragment is not attached and getActivity is null. The cast
		// assumes the host is a BuyServicePackagesActivity.
		BuyServicePackagesActivity activity = (BuyServicePackagesActivity) getActivity();
		if (activity == null) {
			return;
		}
		activity.modifyTotalPrice("Z", price);
	}

	public List<PersonOrgAllPackage.PackagesBean.ItemsBean> getChooseData() {
		return adapterCompositePackageSelected.getAllData();
	}

	public double getChooseProjectsPrice() {
		// Parses the total back from the label. modifyPrice writes ￥ followed by the number, so
		// dropping the first character turns "￥120.0" into "120.0", which parses to 120.0.
		return Double.valueOf(HUtil.ValueOf(tvTotalPriceSelected).substring(1));
	}

	@Override
	public void setCompositeServicePackageData(CompositeServicePackageBean bean) {
		// addAll appends, so a second delivery adds the items again below the first.
		adapterPackageProject.addAll(bean.getPackagesDetail());
	}
}
