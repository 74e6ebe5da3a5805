// Stand-in for kotlin-reflect type internals (its shaded types package is not a public API): its type checks.
package me;

public final class d1_2 {
    private d1_2() {
    }

    /** Whether the type can hold null: it is marked nullable, or it is an intersection of which a part can. */
    public static boolean g(b0_2 type) {
        if (type.isMarkedNullable()) {
            return true;
        }
        t0_2 constructor = type.W0();
        if (constructor instanceof z_2) {
            for (b0_2 part : ((z_2) constructor).b) {
                if (g(part)) {
                    return true;
                }
            }
        }
        return false;
    }
}
