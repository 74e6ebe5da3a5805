// Stand-in for a Google Mobile Ads internal (not served): a future's completion callback.
package com.google.android.gms.internal.ads;

public interface zzfya<V> {
    /** The future succeeded with result. */
    void onSuccess(V result);

    /** The future failed with error. */
    void onFailure(Throwable error);
}
