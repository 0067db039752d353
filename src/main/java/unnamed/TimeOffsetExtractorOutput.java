/*
 * Wraps an ExtractorOutput and passes track and endTracks calls straight through. It wraps any
 * SeekMap so that each seek point's byte position is shifted by positionOffset, while times,
 * seekability and duration stay unchanged.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.SeekPoint;
import com.google.android.exoplayer2.extractor.TrackOutput;

public final class TimeOffsetExtractorOutput implements ExtractorOutput {
  private final ExtractorOutput extractorOutput;

  private final long positionOffset;

  public TimeOffsetExtractorOutput(
      long positionOffset, ExtractorOutput extractorOutput) {
    this.positionOffset = positionOffset;
    this.extractorOutput = extractorOutput;
  }

  @Override
  public TrackOutput track(int id, int type) {
    return extractorOutput.track(id, type);
  }

  @Override
  public void endTracks() {
    extractorOutput.endTracks();
  }

  @Override
  public void seekMap(SeekMap seekMap) {
    extractorOutput.seekMap(
        new SeekMap() {
          @Override
          public boolean isSeekable() {
            return seekMap.isSeekable();
          }

          @Override
          public SeekMap.SeekPoints getSeekPoints(long timeUs) {
            // Both points get the same offset; for example, offset 1000 turns positions 0 and 512
            // into 1000 and 1512. Two new SeekPoint objects are built even when first and second
            // are the same point.
            SeekMap.SeekPoints seekPoints = seekMap.getSeekPoints(timeUs);
            return new SeekMap.SeekPoints(
                new SeekPoint(seekPoints.first.timeUs, seekPoints.first.position + positionOffset),
                new SeekPoint(seekPoints.second.timeUs, seekPoints.second.position + positionOffset));
          }

          @Override
          public long getDurationUs() {
            return seekMap.getDurationUs();
          }
        });
  }
}
