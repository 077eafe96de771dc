/*
 * Wraps the main Looper's Handler as an RxJava Scheduler by using Handler.post as its Executor.
 */
package com.zenvaria.fairy.application.scheduler;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public class AppSchedulers {

    /**
     * Runs work on the main Looper, where views may be touched.
     */
    public static Scheduler mainThread() {
        // Each call builds a new Handler and a new Scheduler; the boolean that post returns is
        // dropped.
        return Schedulers.from(new Handler(Looper.getMainLooper())::post);
    }
}
