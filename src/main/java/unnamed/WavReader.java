/*
 * Recognises a WAV stream from the bytes sniffed at its start. verifyBitstreamType checks only the
 * leading four ASCII characters against RIFF, so any RIFF container passes; the chunk size and
 * WAVE tag that follow are not checked here.
 */
package unnamed;

import com.google.android.exoplayer2.util.ParsableByteArray;

import java.nio.charset.StandardCharsets;

/**
 * Reads a WAV stream: its first packet is a RIFF/WAVE header. The sniffed bytes hold "RIFF" and the
 * chunk size; "WAVE" comes after them.
 */
final class WavReader extends ElementReader {

    static boolean verifyBitstreamType(ParsableByteArray data) {
        byte[] bytes = data.getData();
        // Reads from index 0 of the whole backing array, ignoring the array's read position and
        // limit; fewer than four bytes gives false instead of an exception.
        return bytes.length >= 4 && new String(bytes, 0, 4, StandardCharsets.US_ASCII).equals("RIFF");
    }
}
