/*
 * Drives the home screen activity under Robolectric: release of static state on destroy, the five
 * tab buttons, the clock, the tips bar, the six category tiles and the VOD row. Rx timers run on a
 * TestScheduler, so the clock moves only when the test advances it, while io work runs at once on
 * the calling thread. Each test starts from a freshly set-up activity with one frame idled, and a
 * click is read back as the next activity the shadow saw started.
 */
package com.zenvaria.fairy.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyber.turbo.R;
import com.zenvaria.fairy.application.FairyApplication;
import com.zenvaria.fairy.ui.back.BackActivity;
import com.zenvaria.fairy.ui.detail.DetailActivity;
import com.zenvaria.fairy.ui.history.HistoryActivity;
import com.zenvaria.fairy.ui.list.ListActivity;
import com.zenvaria.fairy.ui.live.LiveActivity;
import com.zenvaria.fairy.ui.setting.SettingActivity;
import com.zenvaria.fairy.util.DeviceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import lib.core.data.entity.Vod;
import lib.core.display.scale.ScreenAdapter;

/**
 * The home screen as the launcher opens it, on a 1920x1080 TV, with no backend answering.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
public class MainActivityTest {

    /**
     * Replaces the computation scheduler, so interval timers fire only on advanceTimeBy.
     */
    private final TestScheduler clock = new TestScheduler();
    /**
     * Restored in tearDown, because setUp switches the default locale to English for the tab and
     * tile titles.
     */
    private final Locale locale = Locale.getDefault();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        // Trampoline runs io-scheduled work synchronously on the calling thread, so the startup
        // requests are over before setup returns.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        Locale.setDefault(Locale.ENGLISH);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        frame();
    }

    @After
    public void tearDown() {
        // Undoes both scheduler hooks so later tests get the real schedulers.
        RxJavaPlugins.reset();
        Locale.setDefault(locale);
    }

    private static void frame() {
        // 300 ms of virtual main-looper time lets posted focus changes, animations and rebinds
        // settle; it does not advance the Rx clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private static int resOf(Drawable drawable) {
        // The resource id the drawable was created from, so drawables can be compared by resource.
        return shadowOf(drawable).getCreatedFromResId();
    }

    private Intent click(View view) {
        view.performClick();
        frame();
        // Null when the click started no activity.
        return shadowOf(activity).getNextStartedActivity();
    }

    private RecyclerView tiles() {
        return activity.findViewById(R.id.typeRv);
    }

    private View tile(int position) {
        // Throws NullPointerException when that position has not been laid out, since there is
        // then no holder.
        return tiles().findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void startsFromLauncherThroughApplicationAndReleasesOnDestroy() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The manifest's launcher entry must name this activity.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        assertSame(app, FairyApplication.instance);

        Disposable vodList = Disposables.empty();
        // A disposable placed in the static field; destroy must dispose it and clear the field, so
        // no subscription outlives the activity.
        MainActivity.vodListWrapper = vodList;
        controller.pause().stop().destroy();
        assertTrue(vodList.isDisposed());
        assertNull(MainActivity.vodListWrapper);
    }

    @Test
    public void tabsShowIconAndTitleAndSwapBackgroundWithFocus() {
        int[] icons = {R.drawable.icon_search, R.drawable.icon_fav, R.drawable.icon_his, R.drawable.icon_settting, R.drawable.icon_ex};
        TextView[] tabs = {activity.searchTitle, activity.collectTitle, activity.historyTitle, activity.settingTitle, activity.logoutTitle};
        String[] titles = {"Search", "Favourites", "History", "Settings", "Exit"};
        for (int i = 0; i < tabs.length; i++) {
            assertEquals(titles[i], tabs[i].getText().toString());
            // Index 1 of the compound drawables is the top one, so each tab shows its icon above
            // its title.
            assertEquals(icons[i], resOf(tabs[i].getCompoundDrawables()[1]));
        }
        assertTrue(activity.searchTitle.isFocused());
        // The label is a fixed prefix followed by the device MAC as DeviceUtil reads it.
        assertEquals("MAC：" + DeviceUtil.getMacAddress(activity), activity.macTv.getText().toString());

        assertEquals(R.drawable.btn_foc, resOf(activity.searchTitle.getBackground()));
        // Moving focus to the last tab moves the focused background onto it and puts the normal
        // one back on the first.
        activity.logoutTitle.requestFocus();
        assertEquals(R.drawable.btn_foc, resOf(activity.logoutTitle.getBackground()));
        assertEquals(R.drawable.btn_nor, resOf(activity.searchTitle.getBackground()));
    }

    @Test
    public void clockShowsHourAndMinuteEverySecondUntilDestroyed() {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        // Two ticks show the clock keeps updating every second; the label is blanked before each
        // tick so a stale value cannot pass.
        for (int tick = 0; tick < 2; tick++) {
            activity.timeTv.setText("");
            String before = format.format(new Date());
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            frame();
            String shown = activity.timeTv.getText().toString();
            // The minute may roll over between reading before and the tick, so either the earlier
            // or the later reading is accepted.
            assertTrue(shown, shown.equals(before) || shown.equals(format.format(new Date())));
        }
        // After destroy a tick must leave the blanked label alone, which shows the timer is
        // disposed with the activity.
        controller.pause().stop().destroy();
        activity.timeTv.setText("");
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        frame();
        assertEquals("", activity.timeTv.getText().toString());
    }

    @Test
    public void tipsAreShownWithTheirText() {
        activity.showTips("Maintenance tonight");
        assertEquals(View.VISIBLE, activity.tipsRl.getVisibility());
        assertEquals("Maintenance tonight", activity.tipsFtv.getText().toString());
    }

    @Test
    public void tilesShowLocalNamesWideThirdAndFifthAndFocusEffects() {
        Object[][] locales = {
                {Locale.SIMPLIFIED_CHINESE, new String[]{"直播", "电影", "电视剧", "综艺", "动漫", "回看"}},
                {Locale.TRADITIONAL_CHINESE, new String[]{"直播", "電影", "電視劇", "綜藝", "動漫", "回看"}},
                {new Locale("zh", "HK"), new String[]{"直播", "電影", "電視劇", "綜藝", "動漫", "回看"}},
                {Locale.ENGLISH, new String[]{"Live", "Movies", "Drama", "Variety", "Anime", "Replay"}}};
        // notifyDataSetChanged rebinds the tiles, so their titles follow the default locale at
        // bind time; Hong Kong gets the same names as traditional Chinese.
        for (Object[] names : locales) {
            Locale.setDefault((Locale) names[0]);
            tiles().getAdapter().notifyDataSetChanged();
            frame();
            for (int i = 0; i < 6; i++) {
                TextView title = tile(i).findViewById(R.id.tv_title);
                assertEquals(((String[]) names[1])[i], title.getText().toString());
            }
        }
        // The third and fifth tiles are double width, 800 against 400.
        int[] widths = {400, 400, 800, 400, 800, 400};
        int[] icons = {R.drawable.main_live, R.drawable.main_film, R.drawable.main_dsj, R.drawable.main_zy, R.drawable.main_dm, R.drawable.main_backtv};
        for (int i = 0; i < 6; i++) {
            assertEquals(widths[i], tile(i).getLayoutParams().width);
            assertEquals(icons[i], resOf(((android.widget.ImageView) tile(i).findViewById(R.id.iv_type)).getDrawable()));
        }
        // Only the second tile's background is checked.
        assertEquals(R.drawable.bg_film_demo, resOf(tile(1).getBackground()));

        View tile = tile(2);
        // Focus scales the tile to 1.1 and shows its border and scan light; losing focus restores
        // scale 1.0 and hides the border as INVISIBLE rather than GONE.
        tile.requestFocus();
        frame();
        assertEquals(1.1f, tile.getScaleX(), 0.001f);
        assertEquals(View.VISIBLE, tile.findViewById(R.id.iv_border).getVisibility());
        assertEquals(View.VISIBLE, tile.findViewById(R.id.scan_light).getVisibility());
        activity.searchTitle.requestFocus();
        frame();
        assertEquals(1.0f, tile.getScaleX(), 0.001f);
        assertEquals(View.INVISIBLE, tile.findViewById(R.id.iv_border).getVisibility());
    }

    @Test
    public void tilesOpenLiveReplayOrTheListWithNameAndId() {
        assertEquals(LiveActivity.class.getName(), click(tile(0)).getComponent().getClassName());
        assertEquals(BackActivity.class.getName(), click(tile(5)).getComponent().getClassName());
        Intent list = click(tile(2));
        assertEquals(ListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("Drama", list.getStringExtra("title"));
        // The list screen gets the tile's title and its category id, 2 for the third tile.
        assertEquals(2, list.getIntExtra("id", 0));
    }

    @Test
    public void tabsOpenTheirScreensAndExitAsksFirst() {
        // Touch mode starts equal to the key-mode value, so the check after the click shows the
        // click set it to the opposite.
        FairyApplication.setTouchMode(activity.isKeyMode());
        Intent search = click(activity.searchTitle);
        assertEquals(ListActivity.class.getName(), search.getComponent().getClassName());
        // Search opens the list screen with the fixed id 1314.
        assertEquals(1314, search.getIntExtra("id", 0));
        assertEquals(!activity.isKeyMode(), FairyApplication.isTouchMode());

        Intent collect = click(activity.collectTitle);
        assertEquals(HistoryActivity.class.getName(), collect.getComponent().getClassName());
        // Each default is the opposite of the expected value, so a missing extra fails the check.
        assertFalse(collect.getBooleanExtra("isHistory", true));
        Intent history = click(activity.historyTitle);
        assertEquals(HistoryActivity.class.getName(), history.getComponent().getClassName());
        assertTrue(history.getBooleanExtra("isHistory", false));
        assertEquals(SettingActivity.class.getName(), click(activity.settingTitle).getComponent().getClassName());

        // Exit starts no activity but shows a dialog whose negative button keeps the activity and
        // whose positive button finishes it.
        assertNull(click(activity.logoutTitle));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        frame();
        assertFalse(activity.isFinishing());
        click(activity.logoutTitle);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        frame();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void vodRowSpacesItemsAndOpensDetailWithTheVodId() {
        FairyApplication.setTouchMode(false);
        Vod first = new Vod();
        first.setId(7);
        first.setName("First");
        Vod second = new Vod();
        second.setId(42);
        second.setName("Second");
        activity.showVodList(Arrays.asList(first, second));
        frame();

        RecyclerView row = activity.findViewById(R.id.rv);
        View item = row.getChildAt(1);
        assertEquals("Second", ((TextView) item).getText().toString());
        // The gap after each item is 10 design pixels scaled to the screen, read from the layout
        // manager's decoration width.
        assertEquals(ScreenAdapter.getInstance().scaleWidth(10), row.getLayoutManager().getRightDecorationWidth(item));
        Intent detail = click(item);
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the VOD's id, 42, not its position.
        assertEquals(42, detail.getIntExtra("id", 0));
    }
}
