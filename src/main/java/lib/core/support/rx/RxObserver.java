/*
 * Adapts the four Observer callbacks to success, failure, finish and disposable hooks; subclasses
 * must supply onSuccess and onDisposable.
 */
package lib.core.support.rx;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import lib.core.support.log.LogUtil;
import lib.core.support.rx.exception.RxException;

/**
 * An Observer in the presenter's terms: onFinish follows both success and failure, so a chain of
 * requests goes on either way.
 */
public abstract class RxObserver<T> implements Observer<T> {

    public abstract void onSuccess(T response);

    public abstract void onDisposable(Disposable d);

    /**
     * A subclass that overrides this without calling super loses the log line.
     */
    public void onFailure(RxException error) {
        LogUtil.info("RxObserver", "request failed: " + error.getMessage());
    }

    public void onFinish() {
    }

    @Override
    public void onSubscribe(Disposable d) {
        onDisposable(d);
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // Failure is handled before finish; a stream ends with either onError or onComplete, so
        // onFinish runs once per stream.
        onFailure(new RxException(e));
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }
}
