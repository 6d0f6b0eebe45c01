/*
 * Adapts RxJava's Observer callbacks to four abstract hooks, turning every error into an
 * ApiException through ExceptionHandler before onFailure sees it.
 */
package com.elvavik.core.network;

import com.cytaza.server.packet.user.response.common.Response;
import com.elvavik.core.network.error.ApiException;
import com.elvavik.core.network.error.ExceptionHandler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class ResponseObserver<T extends Response> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
        onSubscribed(d);
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // Under the Observer contract, onComplete does not follow onError, so onFinish does not
        // run after a failure.
        ApiException exception = ExceptionHandler.handleException(e);
        onFailure(exception);
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    public abstract void onFinish();

    public abstract void onSubscribed(Disposable d);

    public abstract void onFailure(ApiException e);

    public abstract void onSuccess(T response);
}
