/*
 * Exercises MatrixUtils on ZXing bit structures and, under Robolectric, on Android views. The bits
 * and text helpers turn strings of 0 and 1 into BitArray and back, so bit layouts are written and
 * compared as text. The Aztec tests cover word packing with Reed-Solomon check words, bit stuffing
 * and the ring pattern in a BitMatrix; the view tests check lookups that climb from a view or
 * destination to its ancestors.
 */
package app.core;

import static org.junit.Assert.*;

import com.google.zxing.common.BitArray;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.navigation.*;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Aztec word packing, bit stuffing and finder pattern; bottom-sheet lookup and destination checks. */
@RunWith(RobolectricTestRunner.class)
public class MatrixUtilsTest {
    private static BitArray bits(String text) {
        BitArray bits = new BitArray();
        for (char c : text.toCharArray()) {
            bits.appendBit(c == '1');
        }
        return bits;
    }

    private static String text(BitArray bits) {
        // BitArray.toString shows set bits as X and clear ones as . with spaces between groups;
        // undoing both gives the same 0/1 text bits reads.
        return bits.toString().replace(" ", "").replace('X', '1').replace('.', '0');
    }

    @Test
    public void repackWordsAddsCheckWordsAndPadsToTotalBits() throws Exception {
        int[] data = {1, 62, 33, 5, 17, 40, 0, 63, 9, 21};
        BitArray input = new BitArray();
        for (int word : data) {
            input.appendBits(word, 6);
        }
        // 100 bits: 4 zero bits, then 16 six-bit words: the 10 data words and 6 check words.
        String result = text(MatrixUtils.repackWords(input, 100, 6));
        assertEquals(100, result.length());
        assertTrue(result.startsWith("0000"));
        int[] words = new int[16];
        for (int i = 0; i < 16; i++) {
            words[i] = Integer.parseInt(result.substring(4 + 6 * i, 10 + 6 * i), 2);
        }
        assertArrayEquals(data, Arrays.copyOf(words, 10));
        // They are real Reed-Solomon check words: a damaged data word is repaired.
        int[] damaged = words.clone();
        // Word 3 turns from 5 into 5 ^ 0x15 = 16; six check words can correct up to three wrong
        // words, so one is well within range.
        damaged[3] ^= 0x15;
        new ReedSolomonDecoder(GenericGF.AZTEC_DATA_6).decode(damaged, 6);
        assertArrayEquals(words, damaged);
    }

    @Test(expected = IllegalArgumentException.class)
    public void repackWordsRejectsAnOddWordSize() {
        MatrixUtils.repackWords(bits("10101"), 20, 5);
    }

    @Test
    public void padWordsStuffsAllZeroAndAllOneWords() {
        // A plain word stays; an all-zero word gets a 1 stuffed in, its last bit moves on; the end is filled with 1s.
        assertEquals("101010" + "000001" + "011111", text(MatrixUtils.padWords(6, bits("101010" + "000000" + "1"))));
        // Twelve 1 bits: the first five are all ones, so each word takes five bits plus a stuffed
        // 0. The third word gets the last two bits and three fill bits, all ones again, so it is
        // stuffed too and the output grows to 18 bits.
        assertEquals("111110" + "111110" + "111110", text(MatrixUtils.padWords(6, bits("111111111111"))));
    }

    @Test
    public void setSymmetricPatternDrawsEveryOtherRingAndThreeMarks() {
        BitMatrix matrix = new BitMatrix(15);
        MatrixUtils.setSymmetricPattern(matrix, 7, 5);
        // Rings 0, 2 and 4 (1 + 16 + 32 cells) and the 6 cells of the marks at 2 and 12.
        assertEquals(55, matrix.toString("1", "").replace("\n", "").length());
        // Set cells lie at even distance from (7, 7): (5, 9) at 2, (3, 11) and (11, 7) at 4; the
        // clear ones sit at distance 1 or 3.
        assertTrue(matrix.get(7, 7) && matrix.get(5, 9) && matrix.get(3, 11) && matrix.get(11, 7));
        assertFalse(matrix.get(6, 6) || matrix.get(8, 7) || matrix.get(10, 10));
        // Marks sit at centre ± size; checking which corners stay clear also pins down which way
        // round they are drawn.
        assertTrue(matrix.get(2, 2) && matrix.get(3, 2) && matrix.get(2, 3) && matrix.get(12, 2) && matrix.get(12, 3) && matrix.get(12, 11));
        assertFalse(matrix.get(2, 12) || matrix.get(12, 12));
    }

    @Test
    public void findsTheBottomSheetBehaviorOfTheNearestCoordinatorChild() {
        CoordinatorLayout coordinator = new CoordinatorLayout(RuntimeEnvironment.getApplication());
        FrameLayout sheet = new FrameLayout(coordinator.getContext());
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(100, 100);
        BottomSheetBehavior<View> behavior = new BottomSheetBehavior<>();
        params.setBehavior(behavior);
        // The behavior is held by the params the sheet is added with, so the lookup must climb
        // from content to the coordinator's child and read them.
        coordinator.addView(sheet, params);
        View content = new View(coordinator.getContext());
        sheet.addView(content);
        assertSame(behavior, MatrixUtils.findBottomSheetBehavior(content));
        params.setBehavior(null);
        assertNull(MatrixUtils.findBottomSheetBehavior(content));
        // A view with no parent reaches no coordinator and gets null, not an exception.
        assertNull(MatrixUtils.findBottomSheetBehavior(new View(coordinator.getContext())));
    }

    @Test
    public void destinationChecksWalkUpTheGraph() {
        NavGraph graph = new NavGraph(new NavGraphNavigator(new NavigatorProvider()));
        graph.setId(1);
        NavDestination screen = new NavDestination("screen");
        screen.setId(2);
        graph.addDestination(screen);
        // The screen's own id is 2, so a match on 1 can come only from its parent graph.
        assertTrue(MatrixUtils.hasDestinationId(screen, 1));
        assertFalse(MatrixUtils.hasDestinationId(screen, 3) || MatrixUtils.hasDestinationId(null, 1));
        assertTrue(MatrixUtils.containsAnyDestinationId(screen, new java.util.HashSet<>(Arrays.asList(5, 2))));
        assertFalse(MatrixUtils.containsAnyDestinationId(screen, Collections.singleton(3)));
    }
}
