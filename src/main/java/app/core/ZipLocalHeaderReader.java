/*
 * Collects a ZIP local file header from data that may arrive in pieces over several consume calls.
 * consume first buffers the 30-byte fixed part, reads the signature, compression method,
 * compressed size and name length from it, grows the buffer if needed, then buffers the rest of
 * the header. finishEntry returns a ZipLocalHeader and, once the whole header was seen, resets
 * every field for the next header.
 */
package app.core;

import java.util.Arrays;

public final class ZipLocalHeaderReader {

    public byte[] buffer = new byte[4096];
    public int bufferedBytes = 0;
    public int fileNameLength = -1;
    public long signature = -1;
    public boolean invalidHeader = false;
    public int headerLength = 30;
    public long compressedSize = -1;
    public int compressionMethod = -1;
    public String fileName = null;

    /**
     * Copies at most limit minus bufferedBytes bytes; returns -1 while still short of limit, 0 if
     * already at limit, else the count copied, e.g. limit 30, 20 buffered and 50 offered copies 10
     * and returns 10.
     */
    public final int fill(int limit, int offset, int length, byte[] data) {
        int buffered = this.bufferedBytes;
        if (buffered < limit) {
            int count = Math.min(length, limit - buffered);
            System.arraycopy(data, offset, this.buffer, this.bufferedBytes, count);
            this.bufferedBytes += count;
            return this.bufferedBytes < limit ? -1 : count;
        }
        return 0;
    }

    public final int consume(byte[] data, int offset, int length) {
        int fullLength;
        int headerBytes = fill(30, offset, length, data);
        // -1 means all of data was buffered and more bytes are still needed for the fixed part.
        if (headerBytes == -1) {
            return -1;
        }
        // The signature is parsed once per header and stays set until finishEntry resets it.
        if (this.signature == -1) {
            // 67324752 is the local file header signature 0x04034b50.
            if ((this.signature = (LittleEndian.uint16(0, this.buffer) | LittleEndian.uint16(2, this.buffer) << 16) & 0xffffffffL) == 67324752L) {
                this.invalidHeader = false;
                this.compressedSize = (LittleEndian.uint16(18, this.buffer) | LittleEndian.uint16(20, this.buffer) << 16) & 0xffffffffL;
                this.compressionMethod = LittleEndian.uint16(8, this.buffer);
                this.fileNameLength = LittleEndian.uint16(26, this.buffer);
                // Header length is 30 plus name length plus extra length; e.g. name 8 and extra 4
                // give 42.
                fullLength = LittleEndian.uint16(28, this.buffer) + 30 + this.fileNameLength;
                this.headerLength = fullLength;
                if (this.buffer.length < fullLength) {
                    int size = this.buffer.length;
                    // The buffer doubles until it fits, e.g. 4096 grows to 8192 for a 5000-byte
                    // header.
                    do {
                        size += size;
                    } while (size < fullLength);
                    this.buffer = Arrays.copyOf(this.buffer, size);
                }
            } else {
                this.invalidHeader = true;
            }
        }
        // Continues right after the bytes the first fill took; for an invalid header headerLength
        // stays 30, so nothing more is taken.
        int remainingBytes = fill(this.headerLength, offset + headerBytes, length - headerBytes, data);
        if (remainingBytes == -1) {
            return -1;
        }
        // Counts only the bytes taken from data in this call.
        int total = headerBytes + remainingBytes;
        if (!this.invalidHeader && this.fileName == null) {
            // The name is decoded once, from offset 30, with the platform default charset.
            this.fileName = new String(this.buffer, 30, this.fileNameLength);
        }
        return total;
    }

    public final ZipLocalHeader finishEntry() {
        // An incomplete header yields an entry flagged by the fourth argument with the bytes seen
        // so far, and the state is kept so consume can go on.
        if (this.bufferedBytes < this.headerLength) {
            return new ZipLocalHeader(this.compressionMethod, this.compressedSize, this.fileName, true, this.invalidHeader, Arrays.copyOf(this.buffer, this.bufferedBytes));
        }
        ZipLocalHeader entry = new ZipLocalHeader(this.compressionMethod, this.compressedSize, this.fileName, false, this.invalidHeader, Arrays.copyOf(this.buffer, this.headerLength));
        this.bufferedBytes = 0;
        this.fileNameLength = -1;
        this.signature = -1L;
        this.invalidHeader = false;
        this.headerLength = 30;
        this.compressedSize = -1L;
        this.compressionMethod = -1;
        this.fileName = null;
        return entry;
    }
}
