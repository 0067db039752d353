/*
 * Recognizes a FLAC stream when the data array holds at least four bytes whose ASCII text matches
 * the marker.
 */
package unnamed;

import com.google.android.exoplayer2.util.ParsableByteArray;

import java.nio.charset.StandardCharsets;

/** Reads a FLAC stream: its first packet starts with "fLaC". */
final class FlacReader extends ElementReader {

    static boolean verifyBitstreamType(ParsableByteArray data) {
        byte[] bytes = data.getData();
        return bytes.length >= 4 && new String(bytes, 0, 4, StandardCharsets.US_ASCII).equals("fLaC");
    }
}
