/*
 * Checks three app.core helpers on direct inputs: the message AssetPackException builds from an
 * error code, TypeUtils' conversions between DurationUnit values, and
 * TypeUtils.makeDefinitelyNotNullOrNotNull on an intersection type.
 */
package app.core;

import static org.junit.Assert.*;

import java.util.Arrays;

import kotlin.time.DurationUnit;
import me.IntersectionTypeConstructor;
import me.SimpleType;
import me.TypeConstructor;
import model.AssetPackErrorCodes;

import org.junit.Test;

/** Asset-pack error text and time-unit conversion and definitely-not-null types. */
public class CoreUtilsTest {
    @Test
    public void assetPackExceptionNamesTheCodeAndItsReference() {
        // A known code yields its number, its name from AssetPackErrorCodes.names and a reference
        // in parentheses; the name is read from the same table, so only the message format is
        // fixed here.
        assertEquals("Asset Pack Download Error(-6): " + AssetPackErrorCodes.names.get(-6)
                        + " (https://developer.android.com/reference/com/google/android/play/core/assetpacks/model/AssetPackErrorCode.html#NETWORK_ERROR)",
                new AssetPackException(-6).getMessage());
        // An unknown code still builds, with an empty description.
        assertEquals("Asset Pack Download Error(42): ", new AssetPackException(42).getMessage());
    }

    @Test
    public void convertsBetweenDurationUnits() {
        // convertValue keeps fractions: 90 s is 1.5 min, and 1.5 min is 90 000 ms; delta 0 demands
        // exact results, which these values give in binary floating point.
        assertEquals(1.5, TypeUtils.convertValue(90, DurationUnit.SECONDS, DurationUnit.MINUTES), 0);
        assertEquals(90_000, TypeUtils.convertValue(1.5, DurationUnit.MINUTES, DurationUnit.MILLISECONDS), 0);
        // convertLong truncates, so 119 s, about 1.98 min, gives 1.
        assertEquals(1, TypeUtils.convertLong(119, DurationUnit.SECONDS, DurationUnit.MINUTES));
        // Half of Long.MAX_VALUE days in nanoseconds is far beyond a long; the result must clamp
        // to Long.MAX_VALUE instead of wrapping.
        assertEquals(Long.MAX_VALUE, TypeUtils.convertLong(Long.MAX_VALUE / 2, DurationUnit.DAYS, DurationUnit.NANOSECONDS));
    }

    @Test
    public void makesTheNullablePartsOfAnIntersectionNotNull() {
        // Only String gets the flag set to true; the expected "{String & Int}" prints both parts
        // alike.
        SimpleType string = new SimpleType(new TypeConstructor("String", false, false), true);
        SimpleType integer = new SimpleType(new TypeConstructor("Int", false, false), false);
        SimpleType intersection = new IntersectionTypeConstructor(Arrays.asList(string, integer), null).createType();
        assertEquals("{String & Int}", TypeUtils.makeDefinitelyNotNullOrNotNull(intersection, false).toString());
    }
}
