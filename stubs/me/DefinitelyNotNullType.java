// Stand-in for kotlin-reflect type internals (its shaded types package is not a public API): a definitely-not-null type.
package me;

/** T & Any: the not-null form of a nullable type parameter type. */
public final class DefinitelyNotNullType extends SimpleType {
    public final SimpleType original;

    private DefinitelyNotNullType(SimpleType original) {
        super(original.getConstructor(), false);
        this.original = original;
    }

    @Override
    public SimpleType makeNullableAsSpecified(boolean nullable) {
        return nullable ? original.makeNullableAsSpecified(true) : this;
    }

    @Override
    public String toString() {
        return original + " & Any";
    }

    /** Builds definitely-not-null types. */
    public static final class Companion {
        private Companion() {
        }

        /**
         * The definitely-not-null form of type when it is a nullable type-parameter type, type itself
         * when it already is one, and null otherwise (the caller then tries another way).
         */
        public static UnwrappedType makeDefinitelyNotNull(UnwrappedType type, boolean useCorrectedNullability) {
            if (type instanceof DefinitelyNotNullType) {
                return type;
            }
            if (type instanceof SimpleType && type.getConstructor().typeParameter && TypeUtils.isNullableType(type)) {
                return new DefinitelyNotNullType((SimpleType) type);
            }
            return null;
        }
    }
}
