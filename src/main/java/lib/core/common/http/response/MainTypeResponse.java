/*
 * Holds the server's video types as a list of Category objects in data, with a plain getter and
 * setter.
 */
package lib.core.common.http.response;

import java.util.List;

import lib.core.common.entity.Category;

/**
 * The server's video types.
 */
public class MainTypeResponse {

    private List<Category> data;

    public List<Category> getData() {
        return data;
    }

    public void setData(List<Category> data) {
        this.data = data;
    }
}
