// Stand-in for kotlin-reflect type internals (its shaded types package is not a public API): a type.
package me;

/** A type: its constructor, whether it is marked nullable, and its unwrapped form. */
public abstract class KotlinType {
    public abstract TypeConstructor getConstructor();

    public abstract boolean isMarkedNullable();

    public abstract UnwrappedType unwrap();
}
