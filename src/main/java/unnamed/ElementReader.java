/*
 * Each read call handles one page: StreamHeader reads the page header, StreamHeader.SIZE bytes are
 * then discarded, and the body is copied into a sample written to the track at the header's time.
 * init must run before read, because read writes to the track output that init stores.
 */
package unnamed;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.PositionHolder;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.IOException;

/**
 * Reads a stream page by page and hands each page body (one packet) to the track output as a sample.
 */
abstract class ElementReader {

    private final StreamHeader header = new StreamHeader();
    private TrackOutput trackOutput;

    void init(ExtractorOutput output, TrackOutput trackOutput) {
        this.trackOutput = trackOutput;
    }

    int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
        // A failed header read ends extraction by returning end of input rather than throwing.
        if (!header.read(input, true)) {
            return Extractor.RESULT_END_OF_INPUT;
        }
        // Reads StreamHeader.SIZE bytes into a throwaway array before the body is read.
        input.readFully(new byte[StreamHeader.SIZE], 0, StreamHeader.SIZE);
        ParsableByteArray packet = new ParsableByteArray(header.bodySize);
        input.readFully(packet.getData(), 0, header.bodySize);
        trackOutput.sampleData(packet, header.bodySize);
        // Every page becomes one key-frame sample of bodySize bytes at the header's time, so
        // playback can start at any sample.
        trackOutput.sampleMetadata(header.timeUs, C.BUFFER_FLAG_KEY_FRAME, header.bodySize);
        return Extractor.RESULT_CONTINUE;
    }

    void seek(long position, long timeUs) {
        // Every page is read whole from where the input stands: nothing is kept between pages.
    }
}
