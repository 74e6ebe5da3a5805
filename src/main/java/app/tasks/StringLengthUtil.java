package app.tasks;

import kotlin.jvm.internal.Intrinsics;

public final class StringLengthUtil {

    public static int lengthDifference(String first, String second, int offset) {
        Intrinsics.checkNotNullExpressionValue(first, second);
        // Returns first's length minus offset; second is only null-checked. "abc" with offset 1
        // gives 2.
        return (first.length()) - offset;
    }
}
