// Stand-in for kotlin-reflect type internals (its shaded types package is not a public API): its type checks.
package me;

public final class TypeUtils {
    private TypeUtils() {
    }

    /** Whether the type can hold null: it is marked nullable, or it is an intersection of which a part can. */
    public static boolean isNullableType(KotlinType type) {
        if (type.isMarkedNullable()) {
            return true;
        }
        TypeConstructor constructor = type.getConstructor();
        if (constructor instanceof IntersectionTypeConstructor) {
            for (KotlinType part : ((IntersectionTypeConstructor) constructor).intersectedTypes) {
                if (isNullableType(part)) {
                    return true;
                }
            }
        }
        return false;
    }
}
