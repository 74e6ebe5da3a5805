// Stand-in for Play Core asset delivery internals (not served): the parsed ZIP local file header.
package app.core;

/**
 * One ZIP local file header as ZipLocalHeaderReader.finishEntry returns it: compression method,
 * compressed size, file name, whether the header was still incomplete, whether its signature was
 * bad, and the header bytes read so far.
 */
public final class ZipLocalHeader {
    public final int compressionMethod;
    public final long compressedSize;
    public final String fileName;
    public final boolean incomplete;
    public final boolean invalidSignature;
    public final byte[] headerBytes;

    public ZipLocalHeader(int compressionMethod, long compressedSize, String fileName, boolean incomplete,
            boolean invalidSignature, byte[] headerBytes) {
        this.compressionMethod = compressionMethod;
        this.compressedSize = compressedSize;
        this.fileName = fileName;
        this.incomplete = incomplete;
        this.invalidSignature = invalidSignature;
        this.headerBytes = headerBytes;
    }
}
