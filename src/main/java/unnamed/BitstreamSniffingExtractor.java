/*
 * Identifies an audio bitstream by peeking at a header, then hands all parsing to one of three
 * ElementReader implementations. sniffAndSelectReader reads a StreamHeader. If flag bit 2 is set,
 * it peeks up to 8 body bytes and tries FlacReader, WavReader and AdtsReader in that order. read()
 * picks a reader lazily if none is set yet. On its first call it creates one audio track, ends
 * tracks and initializes the reader, then forwards every read. init must be called before read.
 */
package unnamed;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.PositionHolder;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.IOException;

import org.checkerframework.checker.nullness.qual.EnsuresNonNullIf;

public class BitstreamSniffingExtractor implements Extractor {

  /**
   * Each call returns a new instance, so each stream gets its own reader and init state.
   */
  public static final ExtractorsFactory FACTORY = () -> new Extractor[] {new BitstreamSniffingExtractor()};

  private ExtractorOutput extractorOutput;
  private ElementReader reader;
  private boolean initialized;

  /**
   * Each verifyBitstreamType check advances the scratch buffer, so the position is reset to 0
   * before every check and each candidate sees the same bytes.
   */
  private static ParsableByteArray rewind(ParsableByteArray buffer) {
    buffer.setPosition(0);
    return buffer;
  }

  /**
   * Returns true only after assigning reader. The annotation lets the nullness checker treat
   * reader as non-null on a true result.
   */
  @EnsuresNonNullIf(expression = "reader", result = true)
  private boolean sniffAndSelectReader(ExtractorInput input) throws IOException {
    StreamHeader header = new StreamHeader();
    // If the header can't be read or flag bit 2 is clear, no reader is chosen and the result is
    // false.
    if (header.read(input, true)) {
      if ((header.flags & 2) == 2) {
        // Example: a body size of 5 peeks 5 bytes, and a body size of 100 peeks only 8.
        int bytesToSniff = Math.min(header.bodySize, 8);
        ParsableByteArray scratch = new ParsableByteArray(bytesToSniff);
        input.peekFully(scratch.getData(), 0, bytesToSniff);
        if (FlacReader.verifyBitstreamType(rewind(scratch))) {
          reader = new FlacReader();
        } else if (WavReader.verifyBitstreamType(rewind(scratch))) {
          reader = new WavReader();
        } else if (AdtsReader.verifyBitstreamType(rewind(scratch))) {
          reader = new AdtsReader();
        } else {
          return false;
        }
        return true;
      }
    }
    return false;
  }

  // Extractor implementation.

  @Override
  public void init(ExtractorOutput output) {
    extractorOutput = output;
  }

  @Override
  public boolean sniff(ExtractorInput input) throws IOException {
    try {
      return sniffAndSelectReader(input);
    } catch (ParserException e) {
      return false;
    }
  }

  @Override
  public int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
    Assertions.checkStateNotNull(extractorOutput);

    // If sniff already picked a reader, this step is skipped. Otherwise read picks one itself and
    // throws when no candidate matches.
    if (reader == null) {
      if (!sniffAndSelectReader(input)) {
        throw ParserException.createForMalformedContainer(
            "Failed to determine bitstream type", /* cause= */ null);
      }
      // Sniffing only peeks, so the peek position is reset and the reader starts from the same
      // input position.
      input.resetPeekPosition();
    }

    // Runs once per extractor. The track must exist before reader.init receives it.
    if (!initialized) {
      TrackOutput output = extractorOutput.track(/* id= */ 0, C.TRACK_TYPE_AUDIO);
      extractorOutput.endTracks();
      reader.init(extractorOutput, output);
      initialized = true;
    }

    return reader.read(input, seekPosition);
  }

  @Override
  public void seek(long position, long timeUs) {
    // Seeking before a reader is chosen does nothing.
    ElementReader reader = this.reader;
    if (reader != null) {
      reader.seek(position, timeUs);
    }
  }

  @Override
  public void release() {
    // Do nothing.
  }
}
