// Stand-in for kotlin-reflect type internals (its shaded types package is not a public API): a definitely-not-null type.
package me;

/** T & Any: the not-null form of a nullable type parameter type. */
public final class m_2 extends j0_2 {
    public final j0_2 original;

    private m_2(j0_2 original) {
        super(original.W0(), false);
        this.original = original;
    }

    @Override
    public j0_2 a1(boolean nullable) {
        return nullable ? original.a1(true) : this;
    }

    @Override
    public String toString() {
        return original + " & Any";
    }

    /** Builds definitely-not-null types. */
    public static final class a_2 {
        private a_2() {
        }

        /**
         * The definitely-not-null form of type when it is a nullable type-parameter type, type itself
         * when it already is one, and null otherwise (the caller then tries another way).
         */
        public static g1_2 a(g1_2 type, boolean useCorrectedNullability) {
            if (type instanceof m_2) {
                return type;
            }
            if (type instanceof j0_2 && type.W0().typeParameter && d1_2.g(type)) {
                return new m_2((j0_2) type);
            }
            return null;
        }
    }
}
