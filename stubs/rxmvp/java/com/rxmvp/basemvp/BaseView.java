// Stand-in for the rxmvp library's BaseView: the calls every view contract answers for its presenter.
package com.rxmvp.basemvp;

import com.rxmvp.http.exception.ApiException;

public interface BaseView {

    void showLoading();

    void showLoading(String msg);

    void hideLoading();

    void showMessage(String msg);

    /**
     * A request failed without reaching the server.
     */
    void noNetWork();

    /**
     * The server answered with a failure code.
     */
    void apiException(ApiException e);
}
