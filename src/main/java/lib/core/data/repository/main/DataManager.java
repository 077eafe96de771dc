/*
 * Builds one Retrofit client whose requests all carry the shared RequestParams values as query
 * parameters, and exposes each home-screen endpoint as an RxJava Observable. Each request method
 * passes straight to the matching Api call, so nothing goes over the network until the caller
 * subscribes, and every subscription sends a fresh request. The type list is the one result that
 * is also read back from preferences, under a key that is written after a network load.
 */
package lib.core.data.repository.main;

import lib.core.common.cache.PrefsHelper;
import lib.core.common.http.response.ChannelTreeResponse;
import lib.core.common.http.response.ExpireDayResponse;
import lib.core.common.http.response.FilterResponse;
import lib.core.common.http.response.MainTypeResponse;
import lib.core.common.http.response.Notice;
import lib.core.common.http.response.RecommendResponse;
import lib.core.data.net.RequestParams;

import io.reactivex.Observable;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The home screen's backend requests, and the cached copy of the types.
 */
public class DataManager {

    /**
     * Paths resolve against the base URL; the RxJava2 adapter created without a scheduler runs
     * each call on the subscribing thread, so callers pick the thread with subscribeOn.
     */
    interface Api {
        /**
         * lastId goes out as a query parameter; the startup load sends 0.
         */
        @GET("vod/types")
        Observable<MainTypeResponse> mainTypes(@Query("lastId") int lastId);

        @GET("vod/filter")
        Observable<FilterResponse> filter();

        @GET("vod/recommend")
        Observable<RecommendResponse> recommend();

        @GET("app/update")
        Observable<Notice> update();

        @GET("user/expire")
        Observable<ExpireDayResponse> expireDay();

        @GET("live/tree")
        Observable<ChannelTreeResponse> channelTree();
    }

    private final Api api;

    public DataManager(String baseUrl) {
        // The parameters are read when each request goes out, not when this client is built
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    // Adds rather than replaces, so the three values join any query parameters the
                    // Api method already set, such as lastId.
                    HttpUrl url = chain.request().url().newBuilder()
                            .addQueryParameter("clientId", RequestParams.clientId)
                            .addQueryParameter("mac", RequestParams.mac)
                            .addQueryParameter("accessToken", RequestParams.accessToken)
                            .build();
                    // Only the URL is rebuilt, so the original method, headers and body go out
                    // unchanged.
                    return chain.proceed(chain.request().newBuilder().url(url).build());
                })
                .build();
        // Retrofit rejects a base URL whose path does not end in a slash, so baseUrl must end with
        // one.
        api = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(Api.class);
    }

    /**
     * The types JSON that the last network load cached, or empty.
     */
    public String getMainTypeCache() {
        // Reads the "typejson" key, which the startup chain fills after a successful types load.
        return PrefsHelper.getInstance().getString("typejson");
    }

    public Observable<MainTypeResponse> requestMainTypes(int lastId) {
        return api.mainTypes(lastId);
    }

    public Observable<FilterResponse> requestFilterList() {
        return api.filter();
    }

    public Observable<FilterResponse> requestFilter() {
        return api.filter();
    }

    public Observable<RecommendResponse> requestRecommend() {
        return api.recommend();
    }

    public Observable<Notice> requestUpdate() {
        return api.update();
    }

    public Observable<ExpireDayResponse> requestExpireDay() {
        return api.expireDay();
    }

    public Observable<ChannelTreeResponse> requestChannelTree() {
        return api.channelTree();
    }
}
