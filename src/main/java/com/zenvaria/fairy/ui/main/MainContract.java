/*
 * Contract between the home screen and its presenter. The presenter's methods start loading
 * recommendations, channels, types, filters, update information and membership time. Results come
 * back through MainView callbacks, such as onTypesLoaded for categories and showNoticeDialog for
 * an update notice, and MainView also inherits showError from MvpView.
 */
package com.zenvaria.fairy.ui.main;

import android.content.Context;

import java.util.List;

import lib.core.common.entity.Category;
import lib.core.common.http.response.Notice;
import lib.core.data.entity.Vod;
import lib.core.support.mvp.view.MvpView;

public interface MainContract {

    interface MainView extends MvpView {
        void showVipRemainTime(long remain);

        void showTips(String tips);

        void openDetail(Vod vod);

        void showVodList(List<Vod> vodList);

        void showNoticeDialog(Notice notice);

        void onTypesLoaded(List<Category> categories);
    }

    interface Presenter {
        void requestData();

        void loadRecommend();

        void loadChannelTree();

        void loadMainTypes(Context context, int lastId);

        void loadFilter();

        void checkUpdate();

        void checkExpireDay();
    }
}
