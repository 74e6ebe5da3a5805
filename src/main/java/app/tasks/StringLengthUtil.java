package app.tasks;

import kotlin.jvm.internal.Intrinsics;

public final class StringLengthUtil {

    public static int lengthDifference(String text, String expression, int offset) {
        Intrinsics.checkNotNullExpressionValue(text, expression);
        // Returns text's length minus offset; a null text throws, named by expression in the
        // message. "abc" with offset 1 gives 2.
        return text.length() - offset;
    }
}
