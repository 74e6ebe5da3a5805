package app.core;

import kotlin.collections.CollectionsKt;
import kotlin.time.DurationUnit;
import kotlin.time.DurationUnitKt;
import me.KotlinTypeKt;
import me.a_2;
import me.b0_2;
import me.d1_2;
import me.g1_2;
import me.j0_2;
import me.m_2;
import me.t0_2;
import me.z_2;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.concurrent.TimeUnit;

public class TypeUtils {
    public static final com.facebook.internal.r_2 instance = new com.facebook.internal.r_2();

    /**
     * TimeUnit.convert truncates, so converting to a coarser unit gives 0. The value is then
     * divided by the reverse factor; for example, seconds to minutes divides by 60.
     */
    public static final double convertValue(double doubleValue, DurationUnit sourceUnit, DurationUnit targetUnit) {
        TimeUnit targetTimeUnit = DurationUnitKt.toTimeUnit(targetUnit);
        TimeUnit sourceTimeUnit = DurationUnitKt.toTimeUnit(sourceUnit);
        long convertedValue = targetTimeUnit.convert(1, sourceTimeUnit);
        return convertedValue > 0 ? doubleValue * ((double) convertedValue) : doubleValue / ((double) sourceTimeUnit.convert(1, targetTimeUnit));
    }

    /**
     * Truncates toward zero and saturates at Long.MIN_VALUE or Long.MAX_VALUE.
     */
    public static final long convertLong(long longValue, DurationUnit sourceUnit, DurationUnit targetUnit) {
        return DurationUnitKt.toTimeUnit(targetUnit).convert(longValue, DurationUnitKt.toTimeUnit(sourceUnit));
    }

    /**
     * Tries each approximation in turn and falls back to the next when it returns null;
     * type.a1(false) is the last resort.
     */
    public static final g1_2 approximateType(g1_2 type, boolean abbreviation) {
        g1_2 approximatePrometheusType = m_2.a_2.a(type, abbreviation);
        if (approximatePrometheusType == null) {
            approximatePrometheusType = computeAbbreviation(type);
            if (approximatePrometheusType == null) {
                approximatePrometheusType = type.a1(false);
            }
        }
        return approximatePrometheusType;
    }

    /**
     * Handles only z_2 constructors. Returns null when the constructor is not a z_2 or no
     * component satisfied d1_2.g, so approximateType falls back.
     */
    public static final j0_2 computeAbbreviation(b0_2 type) {
        t0_2 typeConstructor = type.W0();
        z_2 result = null;
        if (!(typeConstructor instanceof z_2)) {
            typeConstructor = null;
        }
        z_2 intersection = (z_2) typeConstructor;
        if (intersection != null) {
            boolean changed = false;
            Iterable components = intersection.b;
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(components, 10));
            for (Object obj : components) {
                if (d1_2.g((b0_2) obj)) {
                    // Recurses through approximateType; the alternative is treated the same way
                    // below.
                    obj = approximateType(((b0_2) obj).Z0(), false);
                    changed = true;
                }
                arrayList.add((b0_2) obj);
            }
            if (!changed) {
                return null;
            }
            b0_2 alternative = intersection.a;
            if (alternative != null && d1_2.g(alternative)) {
                alternative = approximateType(alternative.Z0(), false);
            }
            arrayList.isEmpty();
            // Removes duplicate components while keeping their order.
            LinkedHashSet linkedHashSet = new LinkedHashSet(arrayList);
            linkedHashSet.hashCode();
            result = new z_2(linkedHashSet, alternative);
        }
        if (result != null) {
            return result.b();
        }
        return null;
    }

    public static final j0_2 abbreviate(j0_2 type, j0_2 abbreviatedType) {
        // Returns type unchanged when it is an error type.
        return KotlinTypeKt.isError(type) ? type : new a_2(type, abbreviatedType);
    }
}
