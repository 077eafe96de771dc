/*
 * Base presenter that gathers request subscriptions into one CompositeDisposable through
 * addDisposable.
 */
package com.zenvaria.fairy.ui.base.presenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import lib.core.support.mvp.view.MvpView;

public class BasePresenter {

    /**
     * The requests under way, kept so they can be disposed together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The view comes in through the presenter's constructor, which holds it weakly; keeping it
     * here as well would hold the screen strongly for as long as a request runs.
     */
    public void attachView(MvpView view) {
    }

    protected void addDisposable(Disposable disposable) {
        // Once the composite is disposed, everything in it ends together, and anything added
        // afterwards is disposed at once.
        disposables.add(disposable);
    }
}
