/*
 * Groups static helpers: ZXing bit matrix and codeword routines over the Aztec Galois fields
 * (concentric rings, Reed-Solomon word packing, bit stuffing), a BottomSheetBehavior lookup up a
 * view's parents, and id tests over a navigation destination and its parents. None of the methods
 * reads or writes the static fields, which hold shared constant objects used elsewhere, such as
 * SENTINEL in ServiceGraph.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.navigation.NavDestination;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.zxing.common.BitArray;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonEncoder;

import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.internal.Symbol;
import ye.f0_2;

import java.util.Iterator;
import java.util.Set;

public final class MatrixUtils {
    public static final f0_2 SENTINEL = new f0_2(2);
    public static final Symbol NULL_VALUE = new Symbol("NULL");
    public static final Symbol UNINITIALIZED_VALUE = new Symbol("UNINITIALIZED");

    /**
     * Every entry is a word size that repackWords accepts.
     */
    public static final int[] WORD_SIZES = new int[]{4, 6, 6, 8, 8, 8, 8, 8, 8, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 12, 12, 12, 12, 12, 12, 12, 12, 12, 12};

    // Draws concentric square rings around the centre, then the orientation
    // marks at three of the outer corners.
    public static void setSymmetricPattern(BitMatrix matrix, int center, int size) {
        // Stepping by 2 draws every other ring; e.g. center 5 and size 3 give rings at distance 0
        // and 2, a single cell at 5 and a square spanning 3 to 7.
        for (int ring = 0; ring < size; ring += 2) {
            int low = center - ring;
            int high = center + ring;
            for (int j = low; j <= high; ++j) {
                matrix.set(j, low);
                matrix.set(j, high);
                matrix.set(low, j);
                matrix.set(high, j);
            }
        }

        // With center 5 and size 3, corner is 2 and far is 8, so the marks set cells (2,2), (3,2),
        // (2,3), then (8,2), (8,3) and (8,7).
        int corner = center - size;
        matrix.set(corner, corner);
        matrix.set(corner + 1, corner);
        matrix.set(corner, corner + 1);
        int far = center + size;
        matrix.set(far, corner);
        matrix.set(far, corner + 1);
        matrix.set(far, far - 1);
    }

    /**
     * Climbs parents only until the first view with CoordinatorLayout params; if that view's
     * behavior is not a BottomSheetBehavior the result is null without looking higher, and a
     * non-View parent also ends the search with null.
     */
    public static final BottomSheetBehavior findBottomSheetBehavior(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (!(layoutParams instanceof CoordinatorLayout.LayoutParams)) {
            ViewParent parent = view.getParent();
            return parent instanceof View ? findBottomSheetBehavior((View) parent) : null;
        } else {
            CoordinatorLayout.LayoutParams coordinatorParams = (CoordinatorLayout.LayoutParams) layoutParams;
            CoordinatorLayout.Behavior behavior = coordinatorParams.getBehavior();
            return behavior instanceof BottomSheetBehavior ? (BottomSheetBehavior) behavior : null;
        }
    }

    // Splits the bits into words, appends Reed-Solomon check words and
    // left-pads the result to totalBits.
    public static BitArray repackWords(BitArray bits, int totalBits, int wordSize) {
        // Counts whole data words only; e.g. 20 bits with wordSize 6 give 3 words and the last 2
        // bits are not read.
        int length = bits.getSize() / wordSize;
        GenericGF field;
        switch (wordSize) {
            case 4:
                field = GenericGF.AZTEC_PARAM;
                break;
            case 5:
            case 7:
            case 9:
            default:
                throw new IllegalArgumentException("Unsupported word size " + wordSize);
            case 6:
                field = GenericGF.AZTEC_DATA_6;
                break;
            case 8:
                field = GenericGF.AZTEC_DATA_8;
                break;
            case 10:
                field = GenericGF.AZTEC_DATA_10;
                break;
            case 12:
                field = GenericGF.AZTEC_DATA_12;
        }

        ReedSolomonEncoder encoder = new ReedSolomonEncoder(field);
        // Despite its name this is the total word count; e.g. totalBits 40 and wordSize 6 give 6
        // words, so 3 data words get 3 check words, and remainder 4 adds four leading zero bits, 4
        // + 36 = 40 bits.
        int dataCodewords = totalBits / wordSize;
        int[] array = new int[totalBits / wordSize];
        int count = bits.getSize() / wordSize;
        for (int index = 0; index < count; ++index) {
            int value = 0;
            for (int bit = 0; bit < wordSize; ++bit) {
                // Bits are read most significant first: the word's first bit lands at weight 1 <<
                // (wordSize - 1).
                value |= (bits.get(index * wordSize + bit) ? 1 << wordSize - bit - 1 : 0);
            }
            array[index] = value;
        }

        encoder.encode(array, dataCodewords - length);

        int remainder = totalBits % wordSize;
        BitArray result = new BitArray();
        result.appendBits(0, remainder);
        for (int word : array) {
            result.appendBits(word, wordSize);
        }

        return result;
    }

    /**
     * Walks destination and its parents until getParent returns null, returning true at the first
     * node whose id matches and false after the root.
     */
    public static final boolean hasDestinationId(NavDestination destination, int id) {
        boolean elementFound = false;
        Iterator<NavDestination> it = SequencesKt.generateSequence(destination, node -> node.getParent()).iterator();
        do {
            if (!it.hasNext()) {
                return elementFound;
            }
            if (it.next().getId() == id) {
                return true;
            }
        } while (!elementFound);
        return true;
    }

    /**
     * The int id is boxed before contains, so only Integer elements of destinationIds can match.
     */
    public static final boolean containsAnyDestinationId(NavDestination destination, Set destinationIds) {
        Iterator it = SequencesKt.generateSequence(destination, node -> node.getParent()).iterator();
        boolean matched;
        do {
            if (!it.hasNext()) {
                return false;
            }

            destination = (NavDestination) it.next();
            matched = destinationIds.contains(destination.getId());
        } while (!matched);

        return true;
    }

    // Packs the bits into words, adding a stuffed bit whenever a word would
    // otherwise be all zeros or all ones apart from its last bit.
    public static BitArray padWords(int wordSize, BitArray bits) {
        BitArray result = new BitArray();
        int size = bits.getSize();
        // The mask covers every bit but the lowest; e.g. wordSize 4 gives 1110.
        int mask = (1 << wordSize) - 2;
        for (int start = 0; start < size; start += wordSize) {
            int word = 0;
            for (int bit = 0; bit < wordSize; ++bit) {
                int position = start + bit;
                // Positions past the end count as 1 bits, so a short final word is padded with
                // ones.
                if (position >= size || bits.get(position)) {
                    word |= 1 << wordSize - 1 - bit;
                }
            }

            // With wordSize 4, input 1111 is written as 1110 and 0000 as 0001, and both make the
            // next word start one bit earlier; 1010 is copied unchanged.
            int masked = word & mask;
            if (masked == mask) {
                result.appendBits(masked, wordSize);
            } else {
                if (masked != 0) {
                    result.appendBits(word, wordSize);
                    continue;
                }
                result.appendBits(word | 1, wordSize);
            }
            // The last bit was replaced by a stuffed bit, so it is read again.
            start--;
        }

        return result;
    }
}
