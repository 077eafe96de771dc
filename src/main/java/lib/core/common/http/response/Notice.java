/*
 * Describes the latest version on offer: Data holds versionCode and url, which NoticeDialog shows
 * as its title and its message.
 */
package lib.core.common.http.response;

/**
 * The latest app version the server offers.
 */
public class Notice {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private int versionCode;
        private String url;

        public int getVersionCode() {
            return versionCode;
        }

        public String getUrl() {
            return url;
        }
    }
}
