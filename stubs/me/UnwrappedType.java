// Stand-in for kotlin-reflect type internals (its shaded types package is not a public API): an unwrapped type.
package me;

/** A type that is its own unwrapped form; makeNullableAsSpecified gives it with the given nullability. */
public abstract class UnwrappedType extends KotlinType {
    public abstract UnwrappedType makeNullableAsSpecified(boolean nullable);

    @Override
    public UnwrappedType unwrap() {
        return this;
    }
}
