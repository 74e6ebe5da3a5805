// Stand-in for kotlin-reflect type internals (its shaded types package is not a public API): an abbreviated type.
package me;

/** A type (the expansion) shown under an abbreviation (a type alias). */
public final class a_2 extends j0_2 {
    public final j0_2 expandedType;
    public final j0_2 abbreviation;

    public a_2(j0_2 expandedType, j0_2 abbreviation) {
        super(expandedType.W0(), expandedType.isMarkedNullable());
        this.expandedType = expandedType;
        this.abbreviation = abbreviation;
    }

    @Override
    public j0_2 a1(boolean nullable) {
        return new a_2(expandedType.a1(nullable), abbreviation.a1(nullable));
    }

    @Override
    public String toString() {
        return abbreviation + " /* = " + expandedType + " */";
    }
}
