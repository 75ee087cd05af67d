/*
 * Shows a list of service packages passed in at creation and reports the price of the ones the
 * user has chosen. newInstance puts the type and the list into the arguments, initData reads them
 * back and initView loads them into a ServicePackageAdapter. When the adapter signals a change,
 * the listener sums the chosen packages and passes the total to the hosting
 * BuyServicePackagesActivity, tagged with this fragment's type.
 */
package com.dw.chopstickshealth.ui.service;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.dw.chopstickshealth.bean.response.PersonOrgAllPackage;
import com.dw.chopstickshealth.utils.CalculateUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.R;
import com.loper7.base.ui.BaseFragment;
import com.loper7.base.utils.DisplayUtil;

import java.io.Serializable;
import java.util.List;

public class ServicePackagesFragment extends BaseFragment {
	@BindView(R.id.easyRecyclerView)
	EasyRecyclerView easyRecyclerView;
	private String type;
	private List<PersonOrgAllPackage.PackagesBean> packagesBeanList;
	private ServicePackageAdapter adapter;

	public static ServicePackagesFragment newInstance(String type, List<PersonOrgAllPackage.PackagesBean> packagesBeanList) {
		Bundle bundle = new Bundle();
		bundle.putString("type", type);
		// The cast requires the list object to implement Serializable at runtime; otherwise
		// newInstance throws ClassCastException.
		bundle.putSerializable("packages", (Serializable) packagesBeanList);
		ServicePackagesFragment fragment = new ServicePackagesFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected void initData() {
		type = getArguments().getString("type");
		packagesBeanList = (List<PersonOrgAllPackage.PackagesBean>) getArguments().getSerializable("packages");
	}

	@Override
	protected void initView() {
		easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
		easyRecyclerView.addItemDecoration(new DividerDecoration(getResources().getColor(com.dw.chopstickshealth.R.color.colorBackGround), DisplayUtil.dip2px(context, 5f)));
		easyRecyclerView.setAdapter(adapter = new ServicePackageAdapter(context));
		adapter.clear();
		adapter.addAll(packagesBeanList);
	}

	@Override
	protected void initListener() {
		adapter.setOnHandlerListener(new ServicePackageAdapter.OnHandlerListener() {
			@Override
			public void onModifyPrice() {
				// Does nothing if the fragment is not attached; the cast assumes the host is a
				// BuyServicePackagesActivity.
				BuyServicePackagesActivity activity = (BuyServicePackagesActivity) getActivity();
				if (activity == null) {
					return;
				}
				activity.modifyTotalPrice(type, getChoosePrice());
			}
		});
	}

	public List<PersonOrgAllPackage.PackagesBean> getChooseData() {
		return adapter.getChooseData();
	}

	public double getChoosePrice() {
		double price = 0;
		// Walks every package and adds only those flagged as chosen through
		// CalculateUtils.addPrice. For example, chosen prices of 100 and 50 give 150, and no
		// chosen packages give 0.
		for (PersonOrgAllPackage.PackagesBean packagesBean : adapter.getAllData()) {
			if (packagesBean.isChose()) {
				price = CalculateUtils.addPrice(price, packagesBean.getPrice());
			}
		}
		return price;
	}


	@Override
	protected int getLayout() {
		return com.dw.chopstickshealth.R.layout.fragment_service_packages;
	}
}
