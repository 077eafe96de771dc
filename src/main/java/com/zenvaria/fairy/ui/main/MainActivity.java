/*
 * Runs the app's home screen: a row of five tabs, a fixed grid of six category tiles, a horizontal
 * list of videos and a clock label that updates every second. onCreate sets things up in order:
 * screen scaling, layout, presenter injection and attach, view binding, tabs, a one-off cache
 * reset and the shared request parameters. Only then does startClock start the clock, ask the
 * presenter for data and build the tile grid. The presenter answers through the MainView
 * callbacks, which fill the list, the tip banner, the remaining-days label or a notice dialog.
 * Tab, tile and video clicks each open another activity through an Intent.
 */
package com.zenvaria.fairy.ui.main;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyber.turbo.R;
import com.forcetech.android.ForceTV;
import com.zenvaria.fairy.application.FairyApplication;
import com.zenvaria.fairy.application.scheduler.AppSchedulers;
import com.zenvaria.fairy.control.view.ZuiHorizontalRecyclerView;
import com.zenvaria.fairy.control.view.ZuiMarqueeTextView;
import com.zenvaria.fairy.ui.back.BackActivity;
import com.zenvaria.fairy.ui.base.BaseActivity;
import com.zenvaria.fairy.ui.base.GonRecyclerView;
import com.zenvaria.fairy.ui.base.adapter.RecyclerAdapterWrapper;
import com.zenvaria.fairy.ui.base.view.FocusTabTitle;
import com.zenvaria.fairy.ui.detail.DetailActivity;
import com.zenvaria.fairy.ui.dialog.LogoutDialog;
import com.zenvaria.fairy.ui.dialog.NoticeDialog;
import com.zenvaria.fairy.ui.history.HistoryActivity;
import com.zenvaria.fairy.ui.list.ListActivity;
import com.zenvaria.fairy.ui.live.LiveActivity;
import com.zenvaria.fairy.ui.main.adapter.MainTypeAdapter;
import com.zenvaria.fairy.ui.setting.SettingActivity;
import com.zenvaria.fairy.util.DeviceUtil;
import com.zenvaria.fairy.util.ReleaseUtil;
import com.zenvaria.support.gonzalez.view.GonTextView;

import lib.core.base.util.device.DeviceHelper;
import lib.core.common.entity.Category;
import lib.core.data.entity.Vod;
import lib.core.data.net.RequestParams;
import lib.core.common.cache.PrefsHelper;
import lib.core.common.http.response.Notice;
import lib.core.display.scale.ScreenAdapter;
import lib.core.ui.home.vod.adapter.VodAdapter;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Implements MainView so the presenter can push results here, VodClickListener to receive video
 * clicks, and OnFocusChangeListener as the one focus handler shared by all five tabs.
 */
public class MainActivity extends BaseActivity implements MainContract.MainView, VodAdapter.VodClickListener, View.OnFocusChangeListener {

    /**
     * Filled by getActivityComponent().inject in onCreate. It stays null until then, so attachView
     * and requestData must come after the injection.
     */
    @Inject
    MainPresenter presenter;

    /**
     * These bound views are assigned by MainActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate. They are null before that call, so initTabs and startClock must run after it.
     */
    @BindView(R.id.activity_main_tab_search_tv)
    FocusTabTitle searchTitle;
    @BindView(R.id.activity_main_tab_collect_tv)
    FocusTabTitle collectTitle;
    @BindView(R.id.activity_main_tab_his_tv)
    FocusTabTitle historyTitle;
    @BindView(R.id.activity_main_tab_setting_tv)
    FocusTabTitle settingTitle;
    @BindView(R.id.root)
    RelativeLayout rootView;
    @BindView(R.id.activity_main_tab_logout_tv)
    FocusTabTitle logoutTitle;
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.activity_main_tab_time_tv)
    GonTextView timeTv;
    @BindView(R.id.activity_main_tip_tv)
    ZuiMarqueeTextView tipsFtv;
    @BindView(R.id.activity_main_tip_ll)
    View tipsRl;
    @BindView(R.id.activity_main_mac_tv)
    GonTextView macTv;
    @BindView(R.id.activity_main_last_day_tv)
    GonTextView lastDayTv;
    @BindView(R.id.typeRv)
    GonRecyclerView typeRv;

    /**
     * Formats hours and minutes on a 24-hour clock, e.g. 14:05. It is only used inside the clock
     * callback, which observeOn moves to the main thread.
     */
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    public static Disposable vodListWrapper;

    /**
     * The clock's ticking, disposed in onDestroy so it does not outlive the screen.
     */
    private Disposable clockDisposable;

    /**
     * Replaced with a new instance on each showVodList call.
     */
    VodAdapter vodAdapter;

    /**
     * Does more than start the clock: it also triggers the presenter's data request and builds the
     * category grid, so onCreate calls it last, after the request parameters are set. The first
     * tick of Observable.interval arrives one second after subscribing, so the label is not
     * updated before then.
     */
    private void startClock() {
        // Refresh the clock label every second
        clockDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AppSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // The tick count aLong is ignored; each tick formats the current
                        // wall-clock time.
                        String dateStr = timeFormat.format(new Date());
                        System.out.println(dateStr);
                        timeTv.setText(dateStr);
                    }
                });

        // The results do not come back here; the presenter delivers them later through callbacks
        // such as showVodList and showTips.
        presenter.requestData();

        initTypeList();
    }

    /**
     * Builds six tiles locally instead of loading them, and lays them out as two rows that scroll
     * sideways.
     */
    private void initTypeList() {
        typeAdapter = new MainTypeAdapter();
        typeRv.setAdapter(RecyclerAdapterWrapper.wrap(typeAdapter));
        typeRv.setLayoutManager(new StaggeredGridLayoutManager(2, LinearLayoutManager.HORIZONTAL));
        List<Category> categories = new ArrayList<>();
        // The loop index is passed to the constructor and used as the id for tiles 1 to 4. Tiles 0
        // and 5 instead get the ids -1 and -2, which the click handler treats as markers for the
        // live and replay screens rather than as list ids.
        for (int i = 0; i < 6; i++) {
            Category category = new Category(i);
            if (i == 0) {
                category.setId(-1);
                category.setName("直播");
                category.setEnglishName("Live");
                category.setTraditionalName("直播");
                category.setIconRes(R.drawable.main_live);
                category.setBackgroundRes(R.drawable.shape_corner_main_1);
            } else if (i == 5) {
                category.setId(-2);
                category.setName("回看");
                category.setEnglishName("Replay");
                category.setTraditionalName("回看");
                category.setIconRes(R.drawable.main_backtv);
                category.setBackgroundRes(R.drawable.shape_corner_main_6);
            } else if (i == 1) {
                category.setId(i);
                category.setName("电影");
                category.setTraditionalName("電影");
                category.setEnglishName("Movies");
                category.setIconRes(R.drawable.main_film);
                category.setBackgroundRes(R.drawable.bg_film_demo);
            } else if (i == 2) {
                category.setId(i);
                category.setName("电视剧");
                category.setTraditionalName("電視劇");
                category.setEnglishName("Drama");
                category.setIconRes(R.drawable.main_dsj);
                category.setBackgroundRes(R.drawable.bg_drama_demo);
            } else if (i == 3) {
                category.setId(i);
                category.setName("综艺");
                category.setTraditionalName("綜藝");
                category.setEnglishName("Variety");
                category.setIconRes(R.drawable.main_zy);
                category.setBackgroundRes(R.drawable.shape_corner_main_4);
            } else {
                category.setId(i);
                category.setName("动漫");
                category.setTraditionalName("動漫");
                category.setEnglishName("Anime");
                category.setIconRes(R.drawable.main_dm);
                category.setBackgroundRes(R.drawable.shape_corner_main_7);
            }


            categories.add(category);
        }
        // The list is set before notifyDataSetChanged so the redraw sees all six tiles.
        typeAdapter.setList(categories);
        typeAdapter.notifyDataSetChanged();

        // A null item ends the click with no action. Id -1 opens LiveActivity and -2 opens
        // BackActivity. Any other id opens ListActivity with the tile's title and id, e.g. the
        // tile at index 2 opens the list with id 2.
        typeAdapter.setOnItemClickListener(new MainTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Category category = typeAdapter.getItem(position);
                System.out.println(category);
                Log.e("xxxxxhhhh", "onItemClick: "+category);
                if (category == null) {
                    return;
                }

                Intent intent;
                if (category.getId() == -1) {
                    intent = new Intent(view.getContext(), LiveActivity.class);
                } else if (category.getId() == -2) {
                    intent = new Intent(view.getContext(), BackActivity.class);
                } else {
                    intent = new Intent(view.getContext(), ListActivity.class);
                    intent.putExtra("title", category.getTitle());
                    intent.putExtra("id", category.getId());
                }

                view.getContext().startActivity(intent);
            }
        });

    }

    /**
     * The layout manager is set on the video list here, so showVodList only has to attach an
     * adapter. Requesting focus on the search tab gives key navigation its starting point.
     */
    private void initTabs() {
        macTv.setText("MAC：" + DeviceUtil.getMacAddress(this));
        searchTitle.setIconAndTitle(R.drawable.icon_search, getString(R.string.activity_main_tab_search));
        collectTitle.setIconAndTitle(R.drawable.icon_fav, getString(R.string.activity_main_tab_collect));
        historyTitle.setIconAndTitle(R.drawable.icon_his, getString(R.string.activity_main_tab_history));
        settingTitle.setIconAndTitle(R.drawable.icon_settting, getString(R.string.activity_main_tab_setting));
        logoutTitle.setIconAndTitle(R.drawable.icon_ex, getString(R.string.activity_main_tab_exit));
        // All five tabs share onFocusChange below, which swaps the tab background between the
        // focused and normal drawables.
        for (View tab : new View[]{searchTitle, collectTitle, historyTitle, settingTitle, logoutTitle}) {
            tab.setOnFocusChangeListener(this);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        recyclerView.setLayoutManager(linearLayoutManager);

        searchTitle.requestFocus();

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        v.setBackgroundResource(hasFocus ? R.drawable.btn_foc : R.drawable.btn_nor);
    }

    /**
     * 添加指定view的聚焦/失焦缩放动画
     */
    private void addFocusScaleAnimation(final View view) {
        // A view holds a single focus listener, so this replaces any earlier one, e.g. the
        // background swap that initTabs sets on the tabs.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View v, final boolean hasFocus) {
                AnimatorSet animatorSet = new AnimatorSet();
                ObjectAnimator anim1;
                ObjectAnimator anim2;
                // Gaining focus grows the view from 1.0 to 1.1 with an accelerate-decelerate
                // curve. Losing focus shrinks it back from 1.1 to 1.0 with the default curve. Each
                // animation starts from a fixed value, so a focus change in mid-animation jumps to
                // that start value.
                if (hasFocus) {
                    anim1 = ObjectAnimator.ofFloat(v, "scaleY", 1.0f, 1.1f);
                    anim2 = ObjectAnimator.ofFloat(v, "scaleX", 1.0f, 1.1f);
                    animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
                } else {
                    anim1 = ObjectAnimator.ofFloat(v, "scaleY", 1.1f, 1.0f);
                    anim2 = ObjectAnimator.ofFloat(v, "scaleX", 1.1f, 1.0f);
                }
                // Both axes run together for 200 ms, so the view scales evenly.
                animatorSet.play(anim2).with(anim1);
                animatorSet.setDuration(200);
                animatorSet.start();
            }
        });
    }

    @Override
    public void showVipRemainTime(long remain) {
        // Shows the raw number after the tip string and a full-width colon, e.g. remain 30 gives
        // "<tip>：30".
        lastDayTv.setText(getString(R.string.main_vip_time_tips) + "：" + remain);
    }

    @Override
    public void showTips(String tips) {
        // The banner is made visible whenever a tip arrives, and nothing in this class hides it
        // again.
        tipsRl.setVisibility(View.VISIBLE);
        tipsFtv.setText(tips);
    }

    @Override
    public void openDetail(Vod vod) {
        // Only the video id travels in the Intent under the key "id".
        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("id", vod.getId());
        startActivity(intent);
    }

    @Override
    public void showVodList(List<Vod> vodList) {
        // A fresh adapter on each call means a second list replaces the first instead of being
        // appended to it.
        vodAdapter = new VodAdapter();
        vodAdapter.setVodClickListener(this);
        // In key mode the list gets a 10-unit horizontal margin scaled to the screen width. The
        // cast requires the layout's rv view to be a ZuiHorizontalRecyclerView.
        if (!FairyApplication.isTouchMode())
            ((ZuiHorizontalRecyclerView) recyclerView).setHorizontalMargin(ScreenAdapter.getInstance().scaleWidth(10));

        recyclerView.setAdapter(RecyclerAdapterWrapper.wrap(vodAdapter));
        vodAdapter.setList(vodList);
        vodAdapter.notifyDataSetChanged();
    }

    @Override
    public void showNoticeDialog(Notice notice) {
        NoticeDialog noticeDialog = new NoticeDialog(this, notice);
        noticeDialog.show();
    }

    /**
     * Search opens ListActivity with a fixed id. Favorites and history open the same
     * HistoryActivity and differ only in the isHistory flag. Logout shows a dialog instead of
     * leaving the screen.
     */
    @OnClick({R.id.activity_main_tab_search_tv, R.id.activity_main_tab_collect_tv, R.id.activity_main_tab_his_tv,
            R.id.activity_main_tab_setting_tv, R.id.activity_main_tab_logout_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_main_tab_search_tv: {
                Intent intent = new Intent(this, ListActivity.class);
                intent.putExtra("id", 1314);
                startActivity(intent);
                break;
            }
            case R.id.activity_main_tab_collect_tv: {
                Intent intent = new Intent(this, HistoryActivity.class);
                intent.putExtra("isHistory", false);
                startActivity(intent);
                break;
            }
            case R.id.activity_main_tab_setting_tv: {
                startActivity(new Intent(this, SettingActivity.class));
                break;
            }
            case R.id.activity_main_tab_his_tv: {
                Intent intent = new Intent(this, HistoryActivity.class);
                intent.putExtra("isHistory", true);
                startActivity(intent);
                break;
            }
            case R.id.activity_main_tab_logout_tv: {
                new LogoutDialog(this).show();
                break;
            }
        }

        // Runs after every tab click and stores the opposite of isKeyMode(). showVodList reads
        // this value to decide whether to apply the list margin.
        FairyApplication.setTouchMode(!isKeyMode());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so the display metrics are loaded before
        // any view is inflated. onNewIntent and onRestart repeat this call.
        ScreenAdapter.getInstance().init(getResources().getDisplayMetrics());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ForceTV.a();
        // Injection must come before attachView; otherwise the presenter field is still null.
        getActivityComponent().inject(this);
        presenter.attachView(this);
        // Binding has to come after setContentView, because the views must exist, and before
        // initTabs, which uses them.
        ButterKnife.bind(this);
        initTabs();

        // Drop the cached live channel tree unless the clear flag is already set
        if (!PrefsHelper.getInstance().getBoolean("isClearLiveTv", false)) {
            // Once the flag is stored as true, later launches skip this reset, so the cached tree
            // is cleared only on the first launch that finds the flag absent.
            PrefsHelper.getInstance().putString("ChannelLiveTreeResponse", "");
            PrefsHelper.getInstance().putBoolean("isClearLiveTv", true);
        }

        // These are static fields shared by every request, so they are set before the first one.
        // accessToken is the empty string when nothing is stored.
        RequestParams.clientId = DeviceHelper.getInstance().getClientId(FairyApplication.instance);
        RequestParams.mac = DeviceUtil.getMacAddress(this);
        RequestParams.accessToken = PrefsHelper.getInstance().getString("accessToken", "");

        // Runs after the request parameters are assigned, because startClock starts the first data
        // request.
        startClock();
        initExtras();
    }

    private void initExtras() {
    }

    @Override
    protected void onDestroy() {
        ForceTV.c();
        // Cleared before super.onDestroy so no further tick writes to the label.
        clockDisposable.dispose();
        ReleaseUtil.release();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Reloads the display metrics whenever the existing activity receives a new Intent, as
        // onCreate does on first creation.
        ScreenAdapter.getInstance().init(getResources().getDisplayMetrics());
        super.onNewIntent(intent);
    }

    @Override
    protected void onRestart() {
        ScreenAdapter.getInstance().init(getResources().getDisplayMetrics());
        super.onRestart();
    }

    /**
     * Assigned in initTypeList. The tile click listener looks up the clicked Category through it.
     */
    MainTypeAdapter typeAdapter;


    @Override
    public void onTypesLoaded(List<Category> categories) {

    }

    @Override
    public void onVodSelected(Vod vod, int position) {
        // The position is ignored; only the clicked video is used.
        openDetail(vod);
    }

    @Override
    public void onVodMoreLoaded(int position, Vod vod) {

    }

    @Override
    public void onVodLoadEmpty() {

    }

    /**
     * Follows the same routing as the tile click listener, but uses this activity as the Intent
     * context: -1 opens live, -2 opens replay, and any other id opens a list that carries the
     * title and id.
     */
    void openTypeItem(Category category) {
        System.out.println(category);
        Log.e("xxxxxhhhh", "onItemClick: "+category);
        if (category == null) {
            return;
        }

        Intent intent;
        if (category.getId() == -1) {
            intent = new Intent(this, LiveActivity.class);
        } else if (category.getId() == -2) {
            intent = new Intent(this, BackActivity.class);
        } else {
            intent = new Intent(this, ListActivity.class);
            intent.putExtra("title", category.getTitle());
            intent.putExtra("id", category.getId());
        }

        startActivity(intent);
    }
}
