/*
 * Static values that the DataManager interceptor reads as each request goes out.
 */
package lib.core.data.net;

/**
 * Parameters that go with every request to the backend.
 */
public class RequestParams {
    public static String clientId;
    public static String mac;
    public static String accessToken;
}
