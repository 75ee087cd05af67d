// Stand-in for the app's missing WebContract: what WebActivity answers for WebPresenter.
package com.dw.chopstickshealth.iview;

import com.dw.chopstickshealth.bean.response.H5Response;
import com.rxmvp.basemvp.BaseView;

public interface WebContract extends BaseView {

    /**
     * The questionnaire answers were saved.
     */
    void saveQuestionnaireResultsSuccess();

    /**
     * The product order was placed; null when the server sent no data.
     */
    void loadProductGeneOrderInforSuccess(H5Response h5Response);
}
