// Stand-in for the rxmvp library's RxSubscriber: shows loading on start, hides it at the end, and reports failures to the view.
package com.rxmvp.subscribers;

import com.rxmvp.basemvp.BaseView;
import com.rxmvp.http.exception.ApiException;

import java.io.IOException;

import retrofit2.HttpException;
import rx.Subscriber;

public abstract class RxSubscriber<T> extends Subscriber<T> {

    private final BaseView view;
    private final boolean showLoading;

    public RxSubscriber(BaseView view) {
        this(view, true);
    }

    /**
     * @param showLoading false leaves the view's loading state alone when the request starts
     */
    public RxSubscriber(BaseView view, boolean showLoading) {
        this.view = view;
        this.showLoading = showLoading;
    }

    @Override
    public void onStart() {
        if (view != null && showLoading) {
            view.showLoading();
        }
    }

    @Override
    public void onCompleted() {
        if (view != null) {
            view.hideLoading();
        }
    }

    /**
     * Every failure reaches onError(ApiException): the server's own failure as it is, a request
     * that got no answer with the network-error code and message.
     */
    @Override
    public void onError(Throwable e) {
        if (e instanceof ApiException) {
            onError((ApiException) e);
        } else if (e instanceof IOException) {
            onError(new ApiException(ApiException.NETWORK_ERROR, ApiException.NETWORK_MESSAGE));
        } else if (e instanceof HttpException) {
            onError(new ApiException(((HttpException) e).code(), "服务器异常，请稍后再试"));
        } else {
            onError(new ApiException(ApiException.UNKNOWN_ERROR, "数据解析错误"));
        }
    }

    protected void onError(ApiException ex) {
        if (view == null) return;
        view.hideLoading();
        if (ex.code == ApiException.NETWORK_ERROR) {
            view.noNetWork();
        } else {
            view.apiException(ex);
        }
    }
}
