/*
 * Opens the enumerated files lazily, keeping at most one FileInputStream open in currentStream.
 * When a read reaches the end of the current file, openNextFile closes it and opens the next one.
 * A null currentStream means every file is used up, and both read methods then report -1.
 */
package app.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;

// Reads the given files one after another as a single stream.
public final class FileChainInputStream extends InputStream {

    public final Enumeration<File> files;
    public FileInputStream currentStream;

    /**
     * The first file is opened here, so an unreadable first file makes the constructor throw; an
     * empty enumeration leaves currentStream null and the stream is at its end from the start.
     */
    public FileChainInputStream(Enumeration<File> files) throws IOException {
        this.files = files;
        openNextFile();
    }

    /**
     * Closes the current stream before advancing, so no file handle is left open behind the read
     * position.
     */
    public final void openNextFile() throws IOException {
        FileInputStream nextStream;
        InputStream inputStream = this.currentStream;
        if (inputStream != null) {
            inputStream.close();
        }
        if (this.files.hasMoreElements()) {
            nextStream = new FileInputStream(this.files.nextElement());
        } else {
            nextStream = null;
        }
        this.currentStream = nextStream;
    }

    @Override
    public final void close() throws IOException {
        super.close();
        InputStream inputStream = this.currentStream;
        if (inputStream != null) {
            inputStream.close();
            this.currentStream = null;
        }
    }

    @Override
    public final int read() throws IOException {
        while (true) {
            InputStream inputStream = this.currentStream;
            if (inputStream != null) {
                int value = inputStream.read();
                if (value != -1) {
                    return value;
                }
                // Looping here skips empty files: each end of file moves on until a byte is read
                // or the last file ends.
                openNextFile();
            } else {
                return -1;
            }
        }
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        if (this.currentStream == null) {
            return -1;
        }
        // buffer.getClass() throws NullPointerException for a null buffer, but only after the
        // end-of-stream test, so a null buffer at the end returns -1.
        buffer.getClass();
        if (offset < 0 || length < 0 || length > buffer.length - offset) {
            throw new IndexOutOfBoundsException();
        }
        if (length == 0) {
            return 0;
        }
        do {
            int count = this.currentStream.read(buffer, offset, length);
            // A positive count is returned at once, without filling the rest of the buffer from
            // later files; a count of 0 or -1 moves to the next file.
            if (count > 0) {
                return count;
            }
            openNextFile();
        } while (this.currentStream != null);
        return -1;
    }
}
