/*
 * Wraps any failure in one checked type whose message is the cause's message.
 */
package lib.core.support.rx.exception;

/**
 * A failed request, carrying the cause's message.
 */
public class RxException extends Exception {

    public RxException(Throwable cause) {
        // A cause without a message gives a null message; a null cause throws
        // NullPointerException.
        super(cause.getMessage(), cause);
    }
}
