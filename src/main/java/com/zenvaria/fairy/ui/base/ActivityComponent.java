/*
 * Dagger component built from ActivityModule; inject fills MainActivity's injected fields.
 */
package com.zenvaria.fairy.ui.base;

import com.zenvaria.fairy.ui.main.MainActivity;

import dagger.Component;

@Component(modules = ActivityModule.class)
public interface ActivityComponent {
    void inject(MainActivity activity);
}
