// Stand-in for kotlin-reflect type internals (its shaded types package is not a public API): the error-type check (R8 had merged it into app.core.l1_2).
package me;

public final class KotlinTypeKt {
    private KotlinTypeKt() {
    }

    /** Whether the type stands for a type that could not be resolved. */
    public static boolean isError(KotlinType type) {
        return type.getConstructor().error;
    }
}
