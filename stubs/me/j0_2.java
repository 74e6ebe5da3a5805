// Stand-in for kotlin-reflect type internals (its shaded types package is not a public API): a simple type.
package me;

/** A type made of one constructor and a nullability mark. */
public class j0_2 extends g1_2 {
    public final t0_2 constructor;
    public final boolean nullable;

    public j0_2(t0_2 constructor, boolean nullable) {
        this.constructor = constructor;
        this.nullable = nullable;
    }

    @Override
    public t0_2 W0() {
        return constructor;
    }

    @Override
    public boolean isMarkedNullable() {
        return nullable;
    }

    @Override
    public j0_2 a1(boolean nullable) {
        return nullable == this.nullable ? this : new j0_2(constructor, nullable);
    }

    @Override
    public String toString() {
        return constructor + (nullable ? "?" : "");
    }
}
