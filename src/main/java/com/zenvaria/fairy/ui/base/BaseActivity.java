/*
 * Base screen that acts as its own MvpView, builds its Dagger component and shows errors as short
 * toasts.
 */
package com.zenvaria.fairy.ui.base;

import android.app.Activity;
import android.widget.Toast;

import lib.core.support.mvp.view.MvpView;

public abstract class BaseActivity extends Activity implements MvpView {

    public ActivityComponent getActivityComponent() {
        // Builds a new component and module on every call, so separate calls give separate
        // unscoped instances.
        return DaggerActivityComponent.builder().activityModule(new ActivityModule(this)).build();
    }

    /**
     * True when the screen is driven by keys (a remote) rather than by touch.
     */
    public boolean isKeyMode() {
        return !getWindow().getDecorView().isInTouchMode();
    }

    @Override
    public void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
