// Stand-in for a Google Play services cloud-messaging internal (not served): the failed-request exception.
package com.google.android.gms.cloudmessaging;

public final class zzq extends Exception {
    public zzq(String message, Throwable cause) {
        super(message, cause);
    }
}
