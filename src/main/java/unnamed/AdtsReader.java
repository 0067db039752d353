/*
 * Recognizes an ADTS stream by its first two bytes.
 */
package unnamed;

import com.google.android.exoplayer2.util.ParsableByteArray;

/** Reads an ADTS (AAC) stream: each packet starts with the sync word 0xFFF and layer 0. */
final class AdtsReader extends ElementReader {

    static boolean verifyBitstreamType(ParsableByteArray data) {
        byte[] bytes = data.getData();
        // The mask 0xF6 keeps the sync bits and the layer but drops the version and protection
        // bits, so FF F1 and FF F9 both match.
        return bytes.length >= 2 && (bytes[0] & 0xFF) == 0xFF && (bytes[1] & 0xF6) == 0xF0;
    }
}
