// Stand-in for kotlin-reflect type internals (its shaded types package is not a public API): an unwrapped type.
package me;

/** A type that is its own unwrapped form; a1 gives it with the given nullability. */
public abstract class g1_2 extends b0_2 {
    public abstract g1_2 a1(boolean nullable);

    @Override
    public g1_2 Z0() {
        return this;
    }
}
