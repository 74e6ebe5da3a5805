// Stand-in for kotlin-reflect type internals (its shaded types package is not a public API): an intersection type constructor.
package me;

import java.util.Collection;
import java.util.LinkedHashSet;

/** The constructor of A & B & ...: b holds the intersected types, a an optional alternative. */
public final class z_2 extends t0_2 {
    public final b0_2 a;
    public final LinkedHashSet<b0_2> b;

    public z_2(Collection<? extends b0_2> types, b0_2 alternative) {
        super("intersection", false, false);
        if (types.isEmpty()) {
            throw new IllegalArgumentException("An intersection needs at least one type");
        }
        this.b = new LinkedHashSet<>(types);
        this.a = alternative;
    }

    /** The intersection type built from this constructor. */
    public j0_2 b() {
        return new j0_2(this, false);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (b0_2 type : b) {
            if (sb.length() > 1) {
                sb.append(" & ");
            }
            sb.append(type);
        }
        return sb.append("}").toString();
    }
}
