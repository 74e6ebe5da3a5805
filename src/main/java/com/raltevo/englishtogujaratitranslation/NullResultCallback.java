/*
 * Kotlin no-argument function whose invoke always returns null.
 */
package com.raltevo.englishtogujaratitranslation;

import kotlin.jvm.functions.Function0;

public final class NullResultCallback implements Function0 {
    @Override
    public final Object invoke() {
        return null;
    }
}
