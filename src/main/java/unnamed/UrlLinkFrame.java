/*
 * Holds a frame id together with a URL and an optional description, with value equality and
 * Parcelable support. Equality and hash code cover all three fields, and a null description
 * matches only another null. The parcel form writes id, description and url in that order, and the
 * parcel constructor reads them back in the same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.util.Util;

/**
 * Url link frame.
 */
public final class UrlLinkFrame extends BaseFrame {

  public static final Parcelable.Creator<UrlLinkFrame> CREATOR =
      new Parcelable.Creator<UrlLinkFrame>() {

        @Override
        public UrlLinkFrame createFromParcel(Parcel in) {
          return new UrlLinkFrame(in);
        }

        @Override
        public UrlLinkFrame[] newArray(int size) {
          return new UrlLinkFrame[size];
        }

      };

  public final String url;

  @Nullable public final String description;

  public UrlLinkFrame(String id, @Nullable String description, String url) {
    super(id);
    this.description = description;
    this.url = url;
  }

  @Override
  public boolean equals(@Nullable Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    UrlLinkFrame other = (UrlLinkFrame) obj;
    return id.equals(other.id)
        && Util.areEqual(description, other.description)
        && Util.areEqual(url, other.url);
  }

  @Override
  public int hashCode() {
    // Starts at 17 and folds in each field with multiplier 31; a null description or url
    // contributes 0.
    int result = 17;
    result = 31 * result + id.hashCode();
    result = 31 * result + (description != null ? description.hashCode() : 0);
    result = 31 * result + (url != null ? url.hashCode() : 0);
    return result;
  }

  /**
   * The description is left out of the string form.
   */
  @Override
  public String toString() {
    return id + ": url=" + url;
  }

  // Parcelable implementation.

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(id);
    dest.writeString(description);
    dest.writeString(url);
  }

  /* package */ UrlLinkFrame(Parcel in) {
    // Reads must follow writeToParcel's order. id and url pass through castNonNull, while
    // description may be null.
    super(Util.castNonNull(in.readString()));
    description = in.readString();
    url = Util.castNonNull(in.readString());
  }

}
