/*
 * Grid of byte cells stored row by row, so every accessor indexes bits[y][x] while taking x first.
 */
package app.matrix;

public final class BitMatrix {
    public final byte[][] bits;
    public final int height;
    public final int width;

    public BitMatrix(int width, int height) {
        this.bits = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    public final byte get(int x, int y) {
        return this.bits[y][x];
    }

    /**
     * The int is narrowed to a byte, so 257 is stored as 1 and 255 as -1.
     */
    public final void set(int x, int y, int value) {
        this.bits[y][x] = (byte) value;
    }

    public final void setBit(int x, int y, boolean value) {
        this.bits[y][x] = (byte) (value ? 1 : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder((this.width * 2 * this.height) + 2);
        for (int y = 0; y < this.height; y++) {
            byte[] row = this.bits[y];
            for (int x = 0; x < this.width; x++) {
                byte cell = row[x];
                // Prints 0 and 1 cells as " 0" and " 1" and any other value as two spaces; a
                // 2-wide row holding 0 then 1 prints " 0 1" plus a newline.
                if (cell == 0) {
                    sb.append(" 0");
                } else if (cell != 1) {
                    sb.append("  ");
                } else {
                    sb.append(" 1");
                }
            }
            sb.append('\n');
        }
        return sb.toString();
    }
}
