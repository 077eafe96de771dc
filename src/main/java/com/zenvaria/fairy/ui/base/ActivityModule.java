/*
 * Supplies two bindings to the activity's component: the activity itself as the MvpView, and a
 * DataManager for the backend.
 */
package com.zenvaria.fairy.ui.base;

import com.cyber.turbo.R;

import dagger.Module;
import dagger.Provides;
import lib.core.data.repository.main.DataManager;
import lib.core.support.mvp.view.MvpView;

@Module
public class ActivityModule {

    private final BaseActivity activity;

    public ActivityModule(BaseActivity activity) {
        this.activity = activity;
    }

    @Provides
    MvpView provideView() {
        return activity;
    }

    @Provides
    DataManager provideDataManager() {
        // The backend address is a setting, see res/values/strings.xml
        return new DataManager(activity.getString(R.string.server_url));
    }
}
