package app.core;

import static org.junit.Assert.*;

import java.util.Arrays;

import kotlin.time.DurationUnit;
import me.j0_2;
import me.t0_2;
import me.z_2;
import model.AssetPackErrorCodes;

import org.junit.Test;

/** J35 asset-pack error text and J36 time-unit conversion and type approximation. */
public class CoreUtilsTest {
    @Test
    public void assetPackExceptionNamesTheCodeAndItsReference() {
        assertEquals("Asset Pack Download Error(-6): " + AssetPackErrorCodes.names.get(-6)
                        + " (https://developer.android.com/reference/com/google/android/play/core/assetpacks/model/AssetPackErrorCode.html#NETWORK_ERROR)",
                new AssetPackException(-6).getMessage());
        // An unknown code still builds, with an empty description.
        assertEquals("Asset Pack Download Error(42): ", new AssetPackException(42).getMessage());
    }

    @Test
    public void convertsBetweenDurationUnits() {
        assertEquals(1.5, TypeUtils.convertValue(90, DurationUnit.SECONDS, DurationUnit.MINUTES), 0);
        assertEquals(90_000, TypeUtils.convertValue(1.5, DurationUnit.MINUTES, DurationUnit.MILLISECONDS), 0);
        assertEquals(1, TypeUtils.convertLong(119, DurationUnit.SECONDS, DurationUnit.MINUTES));
        assertEquals(Long.MAX_VALUE, TypeUtils.convertLong(Long.MAX_VALUE / 2, DurationUnit.DAYS, DurationUnit.NANOSECONDS));
    }

    @Test
    public void approximatesNullablePartsOfAnIntersection() {
        j0_2 string = new j0_2(new t0_2("String", false, false), true);
        j0_2 integer = new j0_2(new t0_2("Int", false, false), false);
        j0_2 intersection = new z_2(Arrays.asList(string, integer), null).b();
        assertEquals("{String & Int}", TypeUtils.approximateType(intersection, false).toString());
    }
}
