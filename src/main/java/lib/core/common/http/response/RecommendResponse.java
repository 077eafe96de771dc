/*
 * Gson fills data from the reply's "data" array and leaves it null when that key is absent.
 */
package lib.core.common.http.response;

import java.util.List;

import lib.core.data.entity.Vod;

/**
 * The VODs recommended for the home screen row.
 */
public class RecommendResponse {

    private List<Vod> data;

    public List<Vod> getData() {
        return data;
    }
}
