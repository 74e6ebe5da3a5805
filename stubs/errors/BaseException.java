// Stand-in for Play Core asset delivery internals (not served): the base of its API exceptions.
package errors;

/** An error reported by an asset-delivery call; the message says what went wrong. */
public class BaseException extends Exception {
    public BaseException(String message) {
        super(message);
    }
}
