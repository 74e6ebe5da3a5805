// Stand-in for kotlin-reflect type internals (its shaded types package is not a public API): a type constructor.
package me;

/** What a type is built from: a class or a type parameter, or an error placeholder. */
public class TypeConstructor {
    public final String name;
    public final boolean typeParameter;
    public final boolean error;

    public TypeConstructor(String name, boolean typeParameter, boolean error) {
        this.name = name;
        this.typeParameter = typeParameter;
        this.error = error;
    }

    @Override
    public String toString() {
        return name;
    }
}
