// Stand-in for kotlin-reflect type internals (its shaded types package is not a public API): an abbreviated type.
package me;

/** A type (the expansion) shown under an abbreviation (a type alias). */
public final class AbbreviatedType extends SimpleType {
    public final SimpleType expandedType;
    public final SimpleType abbreviation;

    public AbbreviatedType(SimpleType expandedType, SimpleType abbreviation) {
        super(expandedType.getConstructor(), expandedType.isMarkedNullable());
        this.expandedType = expandedType;
        this.abbreviation = abbreviation;
    }

    @Override
    public SimpleType makeNullableAsSpecified(boolean nullable) {
        return new AbbreviatedType(expandedType.makeNullableAsSpecified(nullable), abbreviation.makeNullableAsSpecified(nullable));
    }

    @Override
    public String toString() {
        return abbreviation + " /* = " + expandedType + " */";
    }
}
