// Stand-in for kotlin-reflect type internals (its shaded types package is not a public API): a simple type.
package me;

/** A type made of one constructor and a nullability mark. */
public class SimpleType extends UnwrappedType {
    public final TypeConstructor constructor;
    public final boolean nullable;

    public SimpleType(TypeConstructor constructor, boolean nullable) {
        this.constructor = constructor;
        this.nullable = nullable;
    }

    @Override
    public TypeConstructor getConstructor() {
        return constructor;
    }

    @Override
    public boolean isMarkedNullable() {
        return nullable;
    }

    @Override
    public SimpleType makeNullableAsSpecified(boolean nullable) {
        return nullable == this.nullable ? this : new SimpleType(constructor, nullable);
    }

    @Override
    public String toString() {
        return constructor + (nullable ? "?" : "");
    }
}
