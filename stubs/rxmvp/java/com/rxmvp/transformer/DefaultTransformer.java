// Stand-in for the rxmvp library's DefaultTransformer: runs a request on io, answers on the main thread, unwraps data (null included) and turns a code other than 100 into an ApiException.
package com.rxmvp.transformer;

import com.rxmvp.bean.HttpResult;
import com.rxmvp.http.exception.ApiException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DefaultTransformer<T> implements Observable.Transformer<HttpResult<T>, T> {

    @Override
    public Observable<T> call(Observable<HttpResult<T>> observable) {
        return observable
                .subscribeOn(Schedulers.io())
                .map(new Func1<HttpResult<T>, T>() {
                    @Override
                    public T call(HttpResult<T> result) {
                        if (result.getCode() != 100) {
                            throw new ApiException(result.getCode(), result.getErrormessage());
                        }
                        return result.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
