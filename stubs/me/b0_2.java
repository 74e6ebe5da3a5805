// Stand-in for kotlin-reflect type internals (its shaded types package is not a public API): a type.
package me;

/** A type: its constructor (W0), whether it is marked nullable, and its unwrapped form (Z0). */
public abstract class b0_2 {
    public abstract t0_2 W0();

    public abstract boolean isMarkedNullable();

    public abstract g1_2 Z0();
}
