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

    /**
     * Called when a page pauses; requests are not tracked here, so there is nothing to let go
     * (answers still check mView).
     */
    public void dettach() {
    }
}
