/*
 * Holds static helpers for converting durations between units and for building not-null and
 * abbreviated Kotlin types. The duration helpers map DurationUnit to TimeUnit and let
 * TimeUnit.convert do the scaling. makeDefinitelyNotNullOrNotNull and
 * makeIntersectionTypeDefinitelyNotNullOrNotNull call each other, so nullable components nested
 * inside intersections are rewritten recursively.
 */
package app.core;

import kotlin.collections.CollectionsKt;
import kotlin.time.DurationUnit;
import kotlin.time.DurationUnitKt;
import me.AbbreviatedType;
import me.DefinitelyNotNullType;
import me.IntersectionTypeConstructor;
import me.KotlinType;
import me.KotlinTypeKt;
import me.SimpleType;
import me.TypeConstructor;
import me.UnwrappedType;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.concurrent.TimeUnit;

public class TypeUtils {
    /**
     * Used by ServiceGraph as the value behind one of its providers.
     */
    public static final com.facebook.internal.MergedFactory instance = new com.facebook.internal.MergedFactory();

    public static final double convertValue(double doubleValue, DurationUnit sourceUnit, DurationUnit targetUnit) {
        TimeUnit targetTimeUnit = DurationUnitKt.toTimeUnit(targetUnit);
        TimeUnit sourceTimeUnit = DurationUnitKt.toTimeUnit(sourceUnit);
        // When the target is finer, convert(1, source) is the whole factor, e.g. seconds to
        // milliseconds gives 1000 and 2.5 becomes 2500.0; when it is coarser that truncates to 0,
        // so the reverse factor divides instead, e.g. 2500 ms / 1000 = 2.5 s.
        long convertedValue = targetTimeUnit.convert(1, sourceTimeUnit);
        return convertedValue > 0 ? doubleValue * convertedValue : doubleValue / sourceTimeUnit.convert(1, targetTimeUnit);
    }

    public static final long convertLong(long longValue, DurationUnit sourceUnit, DurationUnit targetUnit) {
        // TimeUnit.convert truncates toward the coarser unit and saturates at Long.MIN_VALUE or
        // Long.MAX_VALUE on overflow; e.g. 1500 milliseconds become 1 second.
        return DurationUnitKt.toTimeUnit(targetUnit).convert(longValue, DurationUnitKt.toTimeUnit(sourceUnit));
    }

    /**
     * Tries each way of making the type not null in turn and falls back to the next when it returns null;
     * type.makeNullableAsSpecified(false) is the last resort.
     */
    public static final UnwrappedType makeDefinitelyNotNullOrNotNull(UnwrappedType type, boolean useCorrectedNullability) {
        UnwrappedType notNullType = DefinitelyNotNullType.Companion.makeDefinitelyNotNull(type, useCorrectedNullability);
        if (notNullType == null) {
            notNullType = makeIntersectionTypeDefinitelyNotNullOrNotNull(type);
            if (notNullType == null) {
                notNullType = type.makeNullableAsSpecified(false);
            }
        }
        return notNullType;
    }

    /**
     * Handles only intersection type constructors. Returns null when the constructor is not an
     * IntersectionTypeConstructor or no component is nullable (me.TypeUtils.isNullableType), so
     * makeDefinitelyNotNullOrNotNull falls back.
     */
    public static final SimpleType makeIntersectionTypeDefinitelyNotNullOrNotNull(KotlinType type) {
        TypeConstructor typeConstructor = type.getConstructor();
        IntersectionTypeConstructor result = null;
        // Any other constructor kind becomes null, so the cast below cannot fail.
        if (!(typeConstructor instanceof IntersectionTypeConstructor)) {
            typeConstructor = null;
        }
        IntersectionTypeConstructor intersection = (IntersectionTypeConstructor) typeConstructor;
        if (intersection != null) {
            boolean changed = false;
            Iterable<KotlinType> components = intersection.intersectedTypes;
            // Presizes the list to the component count when components is a Collection, otherwise
            // to 10.
            ArrayList<KotlinType> newComponents = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(components, 10));
            for (KotlinType component : components) {
                if (me.TypeUtils.isNullableType(component)) {
                    // Recurses through makeDefinitelyNotNullOrNotNull; the alternative is treated the
                    // same way below.
                    component = makeDefinitelyNotNullOrNotNull(component.unwrap(), false);
                    changed = true;
                }
                newComponents.add(component);
            }
            if (!changed) {
                return null;
            }
            // The alternative is only rewritten once at least one component has changed.
            KotlinType alternative = intersection.alternative;
            if (alternative != null && me.TypeUtils.isNullableType(alternative)) {
                alternative = makeDefinitelyNotNullOrNotNull(alternative.unwrap(), false);
            }
            // Components that are equal after rewriting are kept once, in their first order.
            LinkedHashSet<KotlinType> distinctComponents = new LinkedHashSet<>(newComponents);
            result = new IntersectionTypeConstructor(distinctComponents, alternative);
        }
        if (result != null) {
            return result.createType();
        }
        return null;
    }

    public static final SimpleType withAbbreviation(SimpleType type, SimpleType abbreviatedType) {
        // Returns type unchanged when it is an error type.
        return KotlinTypeKt.isError(type) ? type : new AbbreviatedType(type, abbreviatedType);
    }
}
