// Stand-in for kotlin-reflect type internals (its shaded types package is not a public API): an intersection type constructor.
package me;

import java.util.Collection;
import java.util.LinkedHashSet;

/** The constructor of A & B & ...: the intersected types and an optional alternative. */
public final class IntersectionTypeConstructor extends TypeConstructor {
    public final KotlinType alternative;
    public final LinkedHashSet<KotlinType> intersectedTypes;

    public IntersectionTypeConstructor(Collection<? extends KotlinType> types, KotlinType alternative) {
        super("intersection", false, false);
        if (types.isEmpty()) {
            throw new IllegalArgumentException("An intersection needs at least one type");
        }
        this.intersectedTypes = new LinkedHashSet<>(types);
        this.alternative = alternative;
    }

    /** The intersection type built from this constructor. */
    public SimpleType createType() {
        return new SimpleType(this, false);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (KotlinType type : intersectedTypes) {
            if (sb.length() > 1) {
                sb.append(" & ");
            }
            sb.append(type);
        }
        return sb.append("}").toString();
    }
}
