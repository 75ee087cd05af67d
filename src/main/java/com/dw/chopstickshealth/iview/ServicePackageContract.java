// Stand-in for the app's missing ServicePackageContract: the views of the service package purchase screens.
package com.dw.chopstickshealth.iview;

import com.dw.chopstickshealth.bean.ServicePackagePayBean;
import com.dw.chopstickshealth.bean.response.CompositeServicePackageBean;
import com.dw.chopstickshealth.bean.response.PersonOrgAllPackage;
import com.rxmvp.basemvp.BaseView;

public interface ServicePackageContract {

    /**
     * BuyServicePackagesActivity: the organisation's packages, grouped there by level.
     */
    interface PersonOrgAllPackageView extends BaseView {
        void setPersonOrgAllPackageData(PersonOrgAllPackage personOrgAllPackage);
    }

    /**
     * CompositeServicePackagesFragment: the service items a custom package is built from.
     */
    interface SelectServicePackageView extends BaseView {
        void setCompositeServicePackageData(CompositeServicePackageBean bean);
    }

    /**
     * ChosenServicePackagesActivity: the order placed for the chosen packages.
     */
    interface PayServicePackageView extends BaseView {
        void payServicePackageSuccess(ServicePackagePayBean servicePackagePayBean);

        void payServicePackageFail(String msg);
    }
}
