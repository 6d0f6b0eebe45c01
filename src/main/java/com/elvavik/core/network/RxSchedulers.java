/*
 * Singleton that supplies a transformer for use with Observable.compose: upstream work runs on the
 * io scheduler and results arrive on the Android main thread.
 */
package com.elvavik.core.network;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxSchedulers {
    private static RxSchedulers instance;

    private RxSchedulers() {
    }

    public static synchronized RxSchedulers getInstance() {
        if (instance == null) {
            instance = new RxSchedulers();
        }
        return instance;
    }

    /**
     * Builds a new transformer on each call, taking its schedulers from the two methods below.
     */
    public <T> ObservableTransformer<T, T> composeTransformer() {
        return observable -> observable.subscribeOn(subscribeScheduler())
                .observeOn(observeScheduler());
    }

    public Scheduler subscribeScheduler() {
        return Schedulers.io();
    }

    public Scheduler observeScheduler() {
        return AndroidSchedulers.mainThread();
    }
}
