/*
 * Each cell prints as a space and its digit, or two spaces for other values: 2 prints blank, while
 * 257 keeps its low byte, 1.
 */
package app.matrix;

import static org.junit.Assert.*;

import org.junit.Test;

/** The byte matrix prints 0 and 1 cells and leaves other values blank. */
public class BitMatrixTest {
    @Test
    public void printsItsCellsRowByRow() {
        BitMatrix matrix = new BitMatrix(3, 2);
        matrix.set(1, 0, 1);
        matrix.set(2, 0, 2);
        matrix.setBit(0, 1, true);
        matrix.set(1, 1, 257);
        assertEquals(" 0 1  \n 1 1 0\n", matrix.toString());
    }
}
