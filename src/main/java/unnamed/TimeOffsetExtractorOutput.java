package unnamed;

import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.extractor.a0;
import com.google.android.exoplayer2.extractor.b0;
import com.google.android.exoplayer2.extractor.n;

public final class TimeOffsetExtractorOutput implements n {
  private final n extractorOutput;

  private final long timeOffsetUs;

  public TimeOffsetExtractorOutput(
      long timeOffsetUs, n extractorOutput) {
    this.timeOffsetUs = timeOffsetUs;
    this.extractorOutput = extractorOutput;
  }

  @Override
  public TrackOutput f(int id, int type) {
    return extractorOutput.f(id, type);
  }

  @Override
  public void s() {
    extractorOutput.s();
  }

  @Override
  public void g(a0 seekMap) {
    extractorOutput.g(
        new a0() {
          @Override
          public boolean g() {
            return seekMap.g();
          }

          @Override
          public a0.a e(long timeUs) {
            a0.a seekPoints = seekMap.e(timeUs);
            return new a0.a(
                new b0(seekPoints.a.b, seekPoints.a.c + timeOffsetUs),
                new b0(seekPoints.b.b, seekPoints.b.c + timeOffsetUs));
          }

          @Override
          public long h() {
            return seekMap.h();
          }
        });
  }
}
