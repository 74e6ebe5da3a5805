package com.raltevo.englishtogujaratitranslation;

import functions.Callback;

/**
 * Callback that does nothing and always returns null, for calls that need a callback but no
 * result.
 */
public final class NullResultCallback implements Callback {
    @Override
    public final Object invoke() {
        return null;
    }
}
