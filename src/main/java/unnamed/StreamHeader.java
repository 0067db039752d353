/*
 * Parses the fixed 16-byte page header by peeking, so the input's read position does not move and
 * the caller decides when to skip the header and body. read fills flags, timeUs and bodySize only
 * after the pattern and version check pass, so after a false return they keep their earlier
 * values. The quiet flag decides whether a short input or a bad pattern ends in false or in an
 * exception.
 */
package unnamed;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.extractor.ExtractorInput;

import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The header of a stream page: "OggS", version 0, flags (2: the stream's first page), the page's
 * time in microseconds (8 bytes) and the body size (2 bytes), little-endian; the body follows.
 */
final class StreamHeader {

    static final int SIZE = 16;
    /**
     * The capture pattern's four bytes read as a little-endian int, for comparison with the first
     * getInt.
     */
    private static final int CAPTURE_PATTERN = 0x5367674F;

    int flags;
    long timeUs;
    int bodySize;

    /** Peeks the header at the input's peek position; false (or an exception unless quiet) if none. */
    boolean read(ExtractorInput input, boolean quiet) throws IOException {
        // array() is the buffer's backing store, so peekFully fills exactly what the getters below
        // read in order: 4 + 1 + 1 + 8 + 2 = 16 bytes.
        ByteBuffer buffer = ByteBuffer.allocate(SIZE).order(ByteOrder.LITTLE_ENDIAN);
        try {
            input.peekFully(buffer.array(), 0, SIZE);
        } catch (EOFException e) {
            // In quiet mode a truncated input counts as "no header", which lets a caller probe for
            // a page without catching exceptions.
            if (quiet) {
                return false;
            }
            throw e;
        }
        // The || short-circuits, so the version byte is consumed only when the pattern matched; a
        // mismatch in either rejects the page.
        if (buffer.getInt() != CAPTURE_PATTERN || buffer.get() != 0) {
            if (quiet) {
                return false;
            }
            throw ParserException.createForMalformedContainer("No page header", null);
        }
        // The mask makes the signed byte unsigned, so a flags byte of 0x82 reads as 130 rather
        // than -126.
        flags = buffer.get() & 0xFF;
        timeUs = buffer.getLong();
        // The same for the 16-bit size: a stored 0xFFFF gives a body of 65535 bytes, not -1.
        bodySize = buffer.getShort() & 0xFFFF;
        return true;
    }
}
