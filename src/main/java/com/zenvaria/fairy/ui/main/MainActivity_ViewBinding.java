/*
 * Connects MainActivity's annotated fields and its onClick method to views in the inflated layout.
 * The constructor looks up each view by id, casts it and stores it in the activity. For the five
 * tabs it also attaches a debounced click listener that forwards to onClick, and keeps the tab
 * view so the listener can be removed later. unbind reverses all of this and works only once per
 * binding.
 */
package com.zenvaria.fairy.ui.main;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyber.turbo.R;
import com.zenvaria.fairy.control.view.ZuiMarqueeTextView;
import com.zenvaria.fairy.ui.base.GonRecyclerView;
import com.zenvaria.fairy.ui.base.view.FocusTabTitle;
import com.zenvaria.support.gonzalez.view.GonTextView;

/**
 * Created when ButterKnife.bind runs in MainActivity.onCreate, which must come after
 * setContentView so every view can be found.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Each tab view is kept here for one reason: so that unbind can detach its click listener.
   */
  private View logoutView;

  private View historyView;

  private View searchView;

  private View settingView;

  private View collectView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string names the field and
    // method that needed the view, which makes a mismatch between layout and activity easy to
    // trace.
    view = Utils.findRequiredView(source, R.id.activity_main_tab_search_tv, "field 'searchTitle' and method 'onClick'");
    target.searchTitle = Utils.castView(view, R.id.activity_main_tab_search_tv, "field 'searchTitle'", FocusTabTitle.class);
    searchView = view;
    // The debouncing listener swallows rapid repeat clicks, so a double tap opens only one screen.
    // The view is passed to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_main_tab_collect_tv, "field 'collectTitle' and method 'onClick'");
    target.collectTitle = Utils.castView(view, R.id.activity_main_tab_collect_tv, "field 'collectTitle'", FocusTabTitle.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_main_tab_his_tv, "field 'historyTitle' and method 'onClick'");
    target.historyTitle = Utils.castView(view, R.id.activity_main_tab_his_tv, "field 'historyTitle'", FocusTabTitle.class);
    historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_main_tab_setting_tv, "field 'settingTitle' and method 'onClick'");
    target.settingTitle = Utils.castView(view, R.id.activity_main_tab_setting_tv, "field 'settingTitle'", FocusTabTitle.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The root and the remaining views are bound as fields only, with no click listener attached.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'rootView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_main_tab_logout_tv, "field 'logoutTitle' and method 'onClick'");
    target.logoutTitle = Utils.castView(view, R.id.activity_main_tab_logout_tv, "field 'logoutTitle'", FocusTabTitle.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.activity_main_tab_time_tv, "field 'timeTv'", GonTextView.class);
    target.tipsFtv = Utils.findRequiredViewAsType(source, R.id.activity_main_tip_tv, "field 'tipsFtv'", ZuiMarqueeTextView.class);
    // tipsRl is typed as a plain View, so no cast is needed.
    target.tipsRl = Utils.findRequiredView(source, R.id.activity_main_tip_ll, "field 'tipsRl'");
    target.macTv = Utils.findRequiredViewAsType(source, R.id.activity_main_mac_tv, "field 'macTv'", GonTextView.class);
    target.lastDayTv = Utils.findRequiredViewAsType(source, R.id.activity_main_last_day_tv, "field 'lastDayTv'", GonTextView.class);
    target.typeRv = Utils.findRequiredViewAsType(source, R.id.typeRv, "field 'typeRv'", GonRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared before the activity's fields are nulled, so this binding no
    // longer references the activity.
    this.target = null;

    target.searchTitle = null;
    target.collectTitle = null;
    target.historyTitle = null;
    target.settingTitle = null;
    target.rootView = null;
    target.logoutTitle = null;
    target.recyclerView = null;
    target.timeTv = null;
    target.tipsFtv = null;
    target.tipsRl = null;
    target.macTv = null;
    target.lastDayTv = null;
    target.typeRv = null;

    // Detaching the listeners drops the anonymous listener objects, which hold a reference to the
    // activity.
    searchView.setOnClickListener(null);
    searchView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    historyView.setOnClickListener(null);
    historyView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
