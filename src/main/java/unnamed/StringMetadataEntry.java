package unnamed;

import com.google.android.exoplayer2.util.ParsableByteArray;

/**
 * A metadata entry that contains a single string value.
 */
/* package */ final class StringMetadataEntry implements MetadataEntry {

  public final String value;

  private StringMetadataEntry(String value) {
    this.value = value;
  }

  public static StringMetadataEntry create(ParsableByteArray reader) {
    return new StringMetadataEntry(reader.readString(reader.bytesLeft()));
  }

  // FourCC "strn" read as a little-endian int.
  @Override
  public int getType() {
    return 1852994675;
  }

}
