/*
 * Holds the remaining membership days as data, readable through getData and shown by toString.
 */
package lib.core.common.http.response;

/**
 * Days left on the account's VIP membership.
 */
public class ExpireDayResponse {

    private long data;

    public long getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ExpireDayResponse{data=" + data + "}";
    }
}
