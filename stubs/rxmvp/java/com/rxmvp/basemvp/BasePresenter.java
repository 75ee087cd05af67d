// Stand-in for the rxmvp library's BasePresenter: holds the attached view in mView (null once detached).
package com.rxmvp.basemvp;

public class BasePresenter<V extends BaseView> {

    protected V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }
}
