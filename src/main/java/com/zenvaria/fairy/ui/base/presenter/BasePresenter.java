package com.zenvaria.fairy.ui.base.presenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import lib.core.support.mvp.view.MvpView;

public class BasePresenter {

    protected MvpView mvpView;

    /**
     * The requests under way, kept so they can be disposed together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void attachView(MvpView view) {
        this.mvpView = view;
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }
}
