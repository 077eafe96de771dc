/*
 * Drives the main screen by chaining network loads, each one started from the previous
 * subscriber's onFinish. requestData starts loadRecommend beside the update and expiry checks;
 * loadRecommend leads to loadChannelTree, then to loadMainTypes, and finally to loadFilter.
 * Recommend, channel tree and main type responses are saved as Gson JSON in PrefsHelper and read
 * back so the screen can show cached data before the network answers. All results reach the view
 * through a weak reference on the main thread after RxSchedulers.ioToMain.
 */
package com.zenvaria.fairy.ui.main;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zenvaria.fairy.application.FairyApplication;
import com.zenvaria.fairy.application.rx.RxSchedulers;
import com.zenvaria.fairy.ui.base.presenter.BasePresenter;
import com.zenvaria.fairy.util.UrlUtil;

import lib.core.common.cache.PrefsHelper;
import lib.core.common.entity.Category;
import lib.core.common.http.response.ChannelTreeResponse;
import lib.core.common.http.response.ExpireDayResponse;
import lib.core.common.http.response.FilterResponse;
import lib.core.common.http.response.MainTypeResponse;
import lib.core.common.http.response.Notice;
import lib.core.common.http.response.RecommendResponse;
import lib.core.data.local.app.AppInfo;
import lib.core.data.repository.main.DataManager;
import lib.core.support.log.LogUtil;
import lib.core.support.mvp.view.MvpView;
import lib.core.support.rx.RxObserver;
import lib.core.support.rx.exception.RxException;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MainPresenter extends BasePresenter implements MainContract.Presenter {

    /**
     * Holds the view weakly so the presenter does not keep it reachable, and every callback reads
     * it through get().
     */
    WeakReference<MainContract.MainView> view;

    @Inject
    DataManager dataManager;

    /**
     * One Gson instance serves both directions: it turns responses into JSON for PrefsHelper and
     * parses cached JSON back into response objects.
     */
    private Gson gson = new Gson();

    @Inject
    public MainPresenter(MvpView view) {
        // The injected MvpView must also be a MainContract.MainView, or this cast throws
        // ClassCastException at construction.
        this.view = new WeakReference<>((MainContract.MainView) view);
    }

    /**
     * Starts the chain at loadRecommend; the update and expiry checks run beside it.
     */
    @Override
    public void requestData() {
        loadRecommend();
        // These two subscribe at once and do not wait for the recommend chain, so their results
        // reach the view in whatever order the responses arrive.
        checkUpdate();
        checkExpireDay();
    }

    @Override
    public void loadFilter() {
        // Last link of the chain: the response is not used in onSuccess, and the subscription only
        // registers its Disposable.
        dataManager.requestFilter()
                .compose(RxSchedulers.ioToMain())
                .subscribe(new RxObserver<FilterResponse>() {
                    @Override
                    public void onSuccess(FilterResponse response) {
                    }

                    @Override
                    public void onFailure(RxException error) {
                        super.onFailure(error);
                    }

                    @Override
                    public void onDisposable(Disposable d) {
                        // Every subscription in this class hands its Disposable to addDisposable
                        // from BasePresenter.
                        addDisposable(d);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    @Override
    public void loadMainTypes(Context context, int lastId) {

        // An empty cache selects the network branch; otherwise the cached JSON is parsed and shown
        // without waiting for a request.
        String mainTypeJson = dataManager.getMainTypeCache();
        LogUtil.info("trace", "LocaleUtils：requestMainTypeInfo :" + mainTypeJson);

        if (TextUtils.isEmpty(mainTypeJson)) {
            dataManager.requestMainTypes(lastId)
                    // Cache the raw response as JSON
                    .map(response -> {
                        // The map sits before the compose, so each response that is emitted is
                        // saved under "typejson" before onSuccess sees it, and it passes through
                        // unchanged.
                        String typeJson = gson.toJson(response);
                        LogUtil.info("trace", "typejson:" + typeJson);
                        PrefsHelper.getInstance().putString("typejson", typeJson);
                        return response;
                    })
                    .compose(RxSchedulers.ioToMain())
                    .subscribe(new RxObserver<MainTypeResponse>() {
                        @Override
                        public void onSuccess(MainTypeResponse response) {
                            // Entries are inserted in place; a response without categories
                            // still yields a list holding just Live and Replay.
                            List<Category> categories = response.getData();
                            if (categories == null) {
                                categories = new ArrayList<>();
                            }
                            
                            // Ids -1 and -2 mark the two entries added here; for example, server
                            // categories [A, B] become [Live, A, B, Replay].
                            Category liveCategory = new Category();
                            liveCategory.setId(-1);
                            liveCategory.setName("直播");
                            liveCategory.setEnglishName("Live");
                            liveCategory.setTitle("直播");
                            categories.add(0, liveCategory);

                            Category replayCategory = new Category();
                            replayCategory.setId(-2);
                            replayCategory.setName("回看");
                            replayCategory.setEnglishName("Replay");
                            replayCategory.setTitle("回看");
                            categories.add(replayCategory);

                            response.setData(categories);
                            // The view receives the list with the Live and Replay entries added.
                            view.get().onTypesLoaded(response.getData());
                        }

                        @Override
                        public void onFailure(RxException error) {
                            super.onFailure(error);
                            view.get().showError(error.getMessage());
                        }

                        @Override
                        public void onDisposable(Disposable d) {
                            addDisposable(d);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // Moves the chain on to loadFilter from onFinish.
                            loadFilter();
                        }
                    });
        } else {
            // The cached branch builds the same list as the network branch but needs no request
            // before showing it.
            MainTypeResponse typeResponse = gson.fromJson(mainTypeJson, MainTypeResponse.class);
            
            
            List<Category> categories = typeResponse.getData();
            // A null list and an empty list both start from a fresh ArrayList, so an empty cache
            // entry still yields [Live, Replay].
            if (typeResponse.getData() == null || typeResponse.getData().size() == 0) {
                categories = new ArrayList<>();
            }

            Category liveCategory = new Category();
            liveCategory.setId(-1);
            liveCategory.setName("直播");
            liveCategory.setEnglishName("Live");
            liveCategory.setTitle("直播");
            categories.add(0, liveCategory);

            Category replayCategory = new Category();
            replayCategory.setId(-2);
            replayCategory.setName("回看");
            replayCategory.setEnglishName("Replay");
            replayCategory.setTitle("回看");
            categories.add(replayCategory);

            typeResponse.setData(categories);
            // The types are shown at once; after that the filter list is fetched and saved under
            // "filterjson".
            view.get().onTypesLoaded(typeResponse.getData());
            dataManager.requestFilterList()
                    // Cache the raw response as JSON
                    .map(filter -> {
                        String filterJson = gson.toJson(filter);
                        LogUtil.info("trace", "filterjson:" + filterJson);
                        PrefsHelper.getInstance().putString("filterjson", filterJson);
                        return filter;
                    })
                    .compose(RxSchedulers.ioToMain())
                    .subscribe(new RxObserver<FilterResponse>() {
                        @Override
                        public void onSuccess(FilterResponse filter) {
                        }

                        @Override
                        public void onFailure(RxException error) {
                            super.onFailure(error);
                        }

                        @Override
                        public void onDisposable(Disposable d) {
                            addDisposable(d);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // From here loadFilter sends a separate requestFilter call, so this
                            // branch issues two filter requests in a row.
                            loadFilter();
                        }
                    });

        }
    }

    @Override
    public void loadRecommend() {
        // The cached copy is shown first so the screen fills before the network answers. A
        // successful request then redraws with fresh data, so showVodList can run twice per
        // call.
        String cachedRecommend = PrefsHelper.getInstance().getString("recommend");
        if (!TextUtils.isEmpty(cachedRecommend)) {
            LogUtil.debug("coder", "RecommendResponse: " + cachedRecommend);
            // The cached copy parsed here is the JSON that onSuccess of an earlier call wrote
            // under the "recommend" key.
            RecommendResponse response = gson.fromJson(cachedRecommend, RecommendResponse.class);
            view.get().showVodList(response.getData());
        }
        dataManager.requestRecommend()
                .compose(RxSchedulers.ioToMain())
                .subscribe(new RxObserver<RecommendResponse>() {
                    @Override
                    public void onSuccess(RecommendResponse response) {
                        String recommendJson = gson.toJson(response);
                        // Saving before the view call means the next loadRecommend can draw this
                        // response at once from the cache.
                        PrefsHelper.getInstance().putString("recommend", recommendJson);
                        LogUtil.debug("coder", "RecommendResponse: " + recommendJson);
                        view.get().showVodList(response.getData());
                    }

                    @Override
                    public void onFailure(RxException error) {
                        super.onFailure(error);
                        view.get().showError(error.getMessage());
                    }

                    @Override
                    public void onDisposable(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The channel tree step starts from onFinish, after the recommend request
                        // has ended.
                        loadChannelTree();
                    }
                });
    }

    @Override
    public void checkUpdate() {
        dataManager.requestUpdate()
                .compose(RxSchedulers.ioToMain())
                .subscribe(new RxObserver<Notice>() {
                    @Override
                    public void onSuccess(Notice response) {

                        // The notice dialog opens only when data is present, the server
                        // versionCode is strictly greater than the installed one, and the URL
                        // passes isValidUrl; for example, server 12 against installed 11 shows it,
                        // while 11 against 11 does nothing.
                        if (response.getData() != null){
                            if (response.getData().getVersionCode() > AppInfo.getInstance().getVersionCode()) {
                                if (UrlUtil.isValidUrl(response.getData().getUrl())) {
                                    view.get().showNoticeDialog(response);
                                }else {
                                    view.get().showError("Update Failed, Update URL invalidate");
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(RxException error) {
                        super.onFailure(error);
                    }

                    @Override
                    public void onDisposable(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    @Override
    public void checkExpireDay() {
        dataManager.requestExpireDay()
                .compose(RxSchedulers.ioToMain())
                .subscribe(new RxObserver<ExpireDayResponse>() {
                    @Override
                    public void onSuccess(ExpireDayResponse response) {
                        LogUtil.info("trace", "xrequest ExpireDayResponse:" + response.toString());
                        // The expiry data goes straight to the view with no check in this method.
                        view.get().showVipRemainTime(response.getData());
                    }

                    @Override
                    public void onFailure(RxException error) {
                        super.onFailure(error);
                    }

                    @Override
                    public void onDisposable(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    @Override
    public void loadChannelTree() {
        String channelTree = PrefsHelper.getInstance().getString("ChannelLiveTreeResponse");
        LogUtil.info("tracehhh", "ddddddddddddddddddd:" + channelTree);
        // The current time is the default, so with no stored timestamp the age comes out near zero
        // and only an empty or URL-less cache forces a reload.
        long updateTime = PrefsHelper.getInstance().getLong("update_channel_date", System.currentTimeMillis());

        // The age is in seconds, and the threshold is 5 * 60 * 60 = 18000; for example, a
        // timestamp six hours old gives 21600 and triggers a reload.
        long diff = (System.currentTimeMillis() - updateTime) / 1000;
        LogUtil.info("tracehhh", "diff:" + diff);
        // Reload the channel tree when the cache is older than five hours or has no source URLs
        if (diff >= 5 * 60 * 60 || TextUtils.isEmpty(channelTree) || !channelTree.contains("sourceUrl")) {
            dataManager.requestChannelTree()
                    .compose(RxSchedulers.ioToMain())
                    .subscribe(new RxObserver<ChannelTreeResponse>() {
                        @Override
                        public void onSuccess(ChannelTreeResponse response) {
                            String channelTreeJson = gson.toJson(response);
                            LogUtil.info("trace", "ChannelLiveTreeResponse:" + channelTreeJson);
                            PrefsHelper.getInstance().putString("ChannelLiveTreeResponse", channelTreeJson);
                            // The timestamp is written only together with a successful response,
                            // so after a failed request the old age remains and the next call asks
                            // again.
                            PrefsHelper.getInstance().putLong("update_channel_date", System.currentTimeMillis());
                        }

                        @Override
                        public void onFailure(RxException error) {
                            super.onFailure(error);
                        }

                        @Override
                        public void onDisposable(Disposable d) {
                            addDisposable(d);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // Both branches continue to loadMainTypes with the application
                            // instance as context and lastId 0.
                            loadMainTypes(FairyApplication.instance, 0);
                        }
                    });
        } else {
            loadMainTypes(FairyApplication.instance, 0);
        }


    }
}
