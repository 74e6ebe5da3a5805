// Stand-in for Play Core asset delivery internals (not served): its byte-order helper (R8 had merged it into app.core.l1_2).
package app.core;

public final class LittleEndian {
    private LittleEndian() {
    }

    /** The unsigned 16-bit little-endian value at offset: buffer[offset] is the low byte. */
    public static int uint16(int offset, byte[] buffer) {
        return (buffer[offset] & 0xff) | (buffer[offset + 1] & 0xff) << 8;
    }
}
