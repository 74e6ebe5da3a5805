/*
 * Tests the ZIP local-header parser and the stream that reads a list of files as one. The zip
 * helper writes real archives with java.util.zip, and headerLength reads the same header fields
 * the parser must, so expected offsets come from the archive bytes. The reader tests feed byte
 * ranges to consume and collect each header with finishEntry.
 */
package app.core;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;
import java.util.zip.*;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** ZipLocalHeaderReader and FileChainInputStream. */
public class ZipStreamsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A ZIP with one stored 11-byte entry per name. */
    private static byte[] zip(String... names) throws IOException {
        // ZipOutputStream needs size and CRC before putNextEntry for stored entries; with both
        // known, each local header is followed directly by the 11 data bytes.
        byte[] data = "hello asset".getBytes(StandardCharsets.UTF_8);
        CRC32 crc = new CRC32();
        crc.update(data);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            for (String name : names) {
                ZipEntry entry = new ZipEntry(name);
                entry.setMethod(ZipEntry.STORED);
                entry.setSize(data.length);
                entry.setCrc(crc.getValue());
                out.putNextEntry(entry);
                out.write(data);
            }
        }
        return bytes.toByteArray();
    }

    /** The length of the local header at offset: 30 bytes, the name and the extra field (ZIP spec). */
    private static int headerLength(byte[] zip, int offset) {
        // Name length at offsets 26–27 and extra length at 28–29 are little-endian; a 19-byte name
        // with no extra field gives 49.
        return 30 + (zip[offset + 26] & 0xff | (zip[offset + 27] & 0xff) << 8) + (zip[offset + 28] & 0xff | (zip[offset + 29] & 0xff) << 8);
    }

    @Test
    public void readsLocalHeadersFedInPieces() throws IOException {
        byte[] zip = zip("assets/pack/one.txt", "two.bin");
        int length = headerLength(zip, 0);
        ZipLocalHeaderReader reader = new ZipLocalHeaderReader();
        // consume returns -1 while a chunk ends inside the header; 10 and 25 bytes reach 35, short
        // of 30 fixed bytes plus a 19-byte name.
        assertEquals(-1, reader.consume(zip, 0, 10));
        assertEquals(-1, reader.consume(zip, 10, 25));
        // Asked early, the header is incomplete and the reader keeps going.
        assertTrue(reader.finishEntry().incomplete);
        // Once the header completes, consume returns how many bytes of this chunk it used, here
        // the header length minus 35, and ignores the rest.
        assertEquals(length - 35, reader.consume(zip, 35, zip.length - 35));
        ZipLocalHeader first = reader.finishEntry();
        assertEquals("assets/pack/one.txt", first.fileName);
        assertEquals(ZipEntry.STORED, first.compressionMethod);
        assertEquals(11, first.compressedSize);
        assertFalse(first.incomplete || first.invalidSignature);
        assertArrayEquals(Arrays.copyOf(zip, length), first.headerBytes);
        // After finishEntry it reads the next header from scratch.
        int next = length + 11;
        // next skips the first header and its 11 stored bytes, so the count is the whole second
        // header.
        assertEquals(headerLength(zip, next), reader.consume(zip, next, zip.length - next));
        assertEquals("two.bin", reader.finishEntry().fileName);
    }

    @Test
    public void flagsABadSignature() {
        byte[] junk = new byte[40];
        Arrays.fill(junk, (byte) 7);
        ZipLocalHeaderReader reader = new ZipLocalHeaderReader();
        // With a bad signature the reader stops after the 30 fixed bytes and reads no name.
        assertEquals(30, reader.consume(junk, 0, junk.length));
        ZipLocalHeader entry = reader.finishEntry();
        assertTrue(entry.invalidSignature);
        assertNull(entry.fileName);
    }

    @Test
    public void chainsFilesSkippingEmptyOnes() throws IOException {
        List<File> files = new ArrayList<>();
        // Empty files come first, in a pair and last, so the chain must pass over each without
        // returning -1 early.
        for (String content : new String[]{"", "abc", "", "", "de", ""}) {
            files.add(folder.newFile());
            Files.write(files.get(files.size() - 1).toPath(), content.getBytes(StandardCharsets.UTF_8));
        }
        // Two streams over one list, so single-byte and block reads each cover every file;
        // together they give abcde twice.
        FileChainInputStream single = new FileChainInputStream(Collections.enumeration(files));
        FileChainInputStream blocks = new FileChainInputStream(Collections.enumeration(files));
        StringBuilder read = new StringBuilder();
        for (int b; (b = single.read()) != -1; ) {
            read.append((char) b);
        }
        byte[] buffer = new byte[16];
        for (int n; (n = blocks.read(buffer, 0, buffer.length)) != -1; ) {
            read.append(new String(buffer, 0, n, StandardCharsets.UTF_8));
        }
        assertEquals("abcdeabcde", read.toString());
    }

}
