/*
 * Supplies a transformer that moves an Observable's work off the main thread and its results back
 * onto it.
 */
package com.zenvaria.fairy.application.rx;

import com.zenvaria.fairy.application.scheduler.AppSchedulers;

import io.reactivex.ObservableTransformer;
import io.reactivex.schedulers.Schedulers;

public class RxSchedulers {

    /**
     * Requests run on the io pool and answer on the main thread.
     */
    public static <T> ObservableTransformer<T, T> ioToMain() {
        // subscribeOn moves the whole upstream chain onto the io pool; observeOn moves only what
        // follows it, so the subscriber runs on the main thread.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AppSchedulers.mainThread());
    }
}
