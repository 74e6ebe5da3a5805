package app.tasks;

import runtime.NullChecks;

public final class StringLengthUtil {

    public static int lengthDifference(String first, String second, int offset) {
        NullChecks.checkValueNotNull(first, second);
        // Returns first's length minus offset; second is only null-checked. "abc" with offset 1
        // gives 2.
        return (first.length()) - offset;
    }
}
