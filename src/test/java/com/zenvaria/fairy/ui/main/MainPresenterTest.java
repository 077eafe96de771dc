/*
 * Runs the presenter's startup chain against a MockWebServer bound to the host and port of the
 * app's server_url, so the app's own client reaches it unchanged. Each test registers
 * path-to-response answers, launches a recording subclass of the activity and reads back which
 * paths were requested, what was shown, what was cached in preferences and which toast or dialog
 * appeared. With io on the trampoline the whole chain runs inside setup, so every request is
 * already queued at the server when the test looks. Unregistered paths get 404, which exercises
 * each step's failure branch.
 */
package com.zenvaria.fairy.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.net.Uri;
import android.provider.Settings;
import android.widget.TextView;

import com.cyber.turbo.R;
import com.zenvaria.fairy.util.DeviceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import lib.core.common.cache.PrefsHelper;
import lib.core.common.entity.Category;
import lib.core.data.entity.Vod;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The startup data chain against a backend on the server_url setting's port.
 */
@RunWith(RobolectricTestRunner.class)
public class MainPresenterTest {

    /**
     * One channel with a sourceUrl, a tree that counts as complete when cached.
     */
    private static final String TREE = "{\"data\":{\"News\":[{\"id\":1,\"name\":\"N\",\"sourceUrl\":\"http://127.0.0.1/n.m3u8\"}]}}";
    /**
     * Two types with ids 1 and 2.
     */
    private static final String TYPES = "{\"data\":[{\"id\":1,\"englishName\":\"Movies\"},{\"id\":2,\"englishName\":\"Drama\"}]}";
    /**
     * One hour in milliseconds.
     */
    private static final long HOUR = 60 * 60 * 1000;

    private final MockWebServer server = new MockWebServer();
    /**
     * Keyed by the request's encoded path, without its query.
     */
    private final Map<String, MockResponse> answers = new HashMap<>();
    private final PrefsHelper prefs = PrefsHelper.getInstance();

    /**
     * Records what the presenter hands to the view.
     */
    public static class RecordingActivity extends MainActivity {
        /**
         * One entry per showVodList call, in order, so a cached row followed by a fresh one shows
         * up as two entries.
         */
        final List<List<Vod>> rows = new ArrayList<>();
        List<Category> types;

        @Override
        public void showVodList(List<Vod> vodList) {
            rows.add(vodList);
            super.showVodList(vodList);
        }

        @Override
        public void onTypesLoaded(List<Category> categories) {
            // Does not call super, so the list is only recorded and the tiles are not rebuilt from
            // it; it stays null when the callback never comes.
            types = categories;
        }
    }

    @Before
    public void setUp() throws IOException {
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // A fresh TestScheduler that is never advanced, so timer-driven work such as the clock
        // never fires.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> new TestScheduler());
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                MockResponse answer = answers.get(request.getRequestUrl().encodedPath());
                return answer != null ? answer : new MockResponse().setResponseCode(404);
            }
        });
        Uri url = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_url));
        // Binding to the configured host and port is what lets the unmodified app reach this
        // server.
        server.start(InetAddress.getByName(url.getHost()), url.getPort());
        // Marks the first-launch channel cache clear as done, so it does not wipe the trees that
        // tests place in the cache; the last test sets it back to false itself.
        prefs.putBoolean("isClearLiveTv", true);
    }

    @After
    public void tearDown() throws IOException {
        server.shutdown();
        RxJavaPlugins.reset();
    }

    private void answer(String path, String body) {
        answers.put(path, new MockResponse().setBody(body));
    }

    private RecordingActivity launch() {
        // Resets the toast and dialog shadows so the checks see only what this launch showed.
        ShadowToast.reset();
        ShadowDialog.reset();
        return Robolectric.buildActivity(RecordingActivity.class).setup().get();
    }

    /**
     * The requests since the last call, in the order they came.
     */
    private List<RecordedRequest> requests() throws InterruptedException {
        List<RecordedRequest> requests = new ArrayList<>();
        // Drains the queue and stops after 100 ms with no request; requests taken by an earlier
        // call are not seen again.
        for (RecordedRequest request; (request = server.takeRequest(100, TimeUnit.MILLISECONDS)) != null; ) {
            requests.add(request);
        }
        return requests;
    }

    private List<String> paths() throws InterruptedException {
        List<String> paths = new ArrayList<>();
        for (RecordedRequest request : requests()) {
            paths.add(request.getRequestUrl().encodedPath());
        }
        return paths;
    }

    private static List<Integer> ids(List<Category> types) {
        List<Integer> ids = new ArrayList<>();
        for (Category type : types) {
            ids.add(type.getId());
        }
        return ids;
    }

    @Test
    public void startupChainFillsTheRowAndCachesEachStep() throws Exception {
        answer("/vod/recommend", "{\"data\":[{\"id\":5,\"name\":\"Fresh\"}]}");
        answer("/live/tree", TREE);
        answer("/vod/types", TYPES);
        answer("/vod/filter", "{\"data\":{\"year\":[\"2026\"]}}");
        RecordingActivity activity = launch();

        // The chain asks in this fixed order.
        assertEquals(List.of("/vod/recommend", "/app/update", "/user/expire", "/live/tree", "/vod/types", "/vod/filter"), paths());
        assertEquals("Fresh", activity.rows.get(0).get(0).getName());
        assertEquals("Fresh", ((TextView) activity.recyclerView.getChildAt(0)).getText().toString());
        assertTrue(prefs.getString("recommend").contains("Fresh"));
        assertTrue(prefs.getString("ChannelLiveTreeResponse").contains("sourceUrl"));
        // A tree fetch also stamps the time of that update.
        assertTrue(prefs.getLong("update_channel_date", 0) > System.currentTimeMillis() - HOUR);
        assertTrue(prefs.getString("typejson").contains("Drama"));
        // The live entry -1 comes first and replay -2 last, around the two network types.
        assertEquals(List.of(-1, 1, 2, -2), ids(activity.types));
    }

    @Test
    public void cachedRecommendShowsFirstAndIsRewrittenOnlyOnSuccess() throws Exception {
        String cached = "{\"data\":[{\"id\":1,\"name\":\"Cached\"}]}";
        prefs.putString("recommend", cached);
        // A 500 makes the recommend request fail while the cache holds an earlier list.
        answers.put("/vod/recommend", new MockResponse().setResponseCode(500));
        RecordingActivity failed = launch();
        // Only the cached list is shown; the failure neither adds a row nor overwrites the cache.
        assertEquals(1, failed.rows.size());
        assertEquals("Cached", failed.rows.get(0).get(0).getName());
        assertEquals(cached, prefs.getString("recommend"));
        // The failure's message reaches the user as a toast.
        assertTrue(ShadowToast.showedToast("HTTP 500 Server Error"));
        // The chain goes on past the failed step.
        assertTrue(paths().contains("/live/tree"));

        answer("/vod/recommend", "{\"data\":[{\"id\":2,\"name\":\"Fresh\"}]}");
        RecordingActivity refreshed = launch();
        // With a working backend the cached list still shows first and the fresh one follows as a
        // second row, which also replaces the cache.
        assertEquals("Cached", refreshed.rows.get(0).get(0).getName());
        assertEquals("Fresh", refreshed.rows.get(1).get(0).getName());
        assertTrue(prefs.getString("recommend").contains("Fresh"));
    }

    @Test
    public void channelTreeIsFetchedOnlyWhenStaleEmptyOrWithoutSourceUrl() throws Exception {
        long now = System.currentTimeMillis();
        // 17940 s is 4 h 59 min and still fresh, while 5 h is stale, so the limit lies between
        // them; an empty data object or an empty string forces a fetch at any age.
        Object[][] cases = {
                {TREE, now, false}, {TREE, now - 17940 * 1000L, false}, {TREE, now - 5 * HOUR, true},
                {"{\"data\":{}}", now, true}, {"", now, true}};
        for (Object[] c : cases) {
            prefs.putString("ChannelLiveTreeResponse", (String) c[0]);
            prefs.putLong("update_channel_date", (Long) c[1]);
            launch();
            // No tree answer is registered, so fetches get 404, but the path is still recorded.
            assertEquals(c[0] + " at " + c[1], c[2], paths().contains("/live/tree"));
        }
    }

    @Test
    public void typesComeFromCacheOrNetworkWithLiveFirstAndReplayLast() throws Exception {
        answer("/vod/types", TYPES);
        RecordingActivity network = launch();
        assertEquals(List.of(-1, 1, 2, -2), ids(network.types));
        assertTrue(prefs.getString("typejson").contains("Movies"));
        RecordedRequest typesRequest = null;
        for (RecordedRequest request : requests()) {
            if (request.getRequestUrl().encodedPath().equals("/vod/types")) {
                typesRequest = request;
            }
        }
        // The first types load sends lastId 0.
        assertEquals("0", typesRequest.getRequestUrl().queryParameter("lastId"));

        answers.remove("/vod/types");
        answer("/vod/filter", "{\"data\":{\"year\":[\"2026\"]}}");
        // With typejson cached by the first launch, the types are built from the cache without a
        // request, and the chain still loads the filter and caches it as filterjson.
        RecordingActivity cached = launch();
        assertEquals(List.of(-1, 1, 2, -2), ids(cached.types));
        List<String> paths = paths();
        assertFalse(paths.contains("/vod/types"));
        assertTrue(paths.contains("/vod/filter"));
        assertTrue(prefs.getString("filterjson").contains("2026"));

        prefs.putString("typejson", "");
        answers.put("/vod/types", new MockResponse().setResponseCode(500));
        RecordingActivity failed = launch();
        // With no cache and a failed request, the types callback never comes.
        assertNull(failed.types);
        assertTrue(ShadowToast.showedToast("HTTP 500 Server Error"));
        assertTrue(paths().contains("/vod/filter"));

        prefs.putString("typejson", "");
        answer("/vod/types", "{}");
        // A reply without data still yields the live and replay entries.
        assertEquals(List.of(-1, -2), ids(launch().types));
    }

    @Test
    public void updateOfferedOnlyForANewerVersionWithAValidUrl() {
        // versionCode 2 with a valid URL shows a dialog whose message is that URL.
        answer("/app/update", "{\"data\":{\"versionCode\":2,\"url\":\"http://127.0.0.1/turbo-2.apk\"}}");
        launch();
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertEquals("http://127.0.0.1/turbo-2.apk",
                ((TextView) notice.findViewById(android.R.id.message)).getText().toString());

        answer("/app/update", "{\"data\":{\"versionCode\":2,\"url\":\"not a url\"}}");
        launch();
        // The same version with an unparsable URL shows no dialog, only a toast.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowToast.showedToast("Update Failed, Update URL invalidate"));

        // versionCode 1 and a reply without data both offer nothing and show no toast.
        for (String same : new String[]{"{\"data\":{\"versionCode\":1,\"url\":\"http://127.0.0.1/a.apk\"}}", "{}"}) {
            answer("/app/update", same);
            launch();
            assertNull(ShadowDialog.getLatestDialog());
            assertFalse(ShadowToast.showedToast("Update Failed, Update URL invalidate"));
        }
    }

    @Test
    public void vipLabelShowsTheDaysLeft() {
        answer("/user/expire", "{\"data\":30}");
        // The label is a fixed prefix followed by the reply's data value.
        assertEquals("VIP days left：30", launch().lastDayTv.getText().toString());
    }

    @Test
    public void everyRequestCarriesClientIdMacAndToken() throws Exception {
        // The values sent come from ANDROID_ID and the accessToken preference.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "client-1");
        prefs.putString("accessToken", "token-1");
        RecordingActivity activity = launch();
        List<RecordedRequest> requests = requests();
        // No answers are registered, so all six requests get 404 and the chain still makes every
        // one.
        assertEquals(6, requests.size());
        for (RecordedRequest request : requests) {
            assertEquals("client-1", request.getRequestUrl().queryParameter("clientId"));
            assertEquals(DeviceUtil.getMacAddress(activity), request.getRequestUrl().queryParameter("mac"));
            assertEquals("token-1", request.getRequestUrl().queryParameter("accessToken"));
        }
    }

    @Test
    public void channelCacheIsClearedOnlyOnTheFirstLaunch() {
        prefs.putString("ChannelLiveTreeResponse", TREE);
        prefs.putBoolean("isClearLiveTv", false);
        // With the flag false, launching empties the cached tree and sets the flag.
        launch();
        assertEquals("", prefs.getString("ChannelLiveTreeResponse"));
        assertTrue(prefs.getBoolean("isClearLiveTv", false));

        prefs.putString("ChannelLiveTreeResponse", TREE);
        // With the flag now true, the cache is left as it was.
        launch();
        assertEquals(TREE, prefs.getString("ChannelLiveTreeResponse"));
    }
}
