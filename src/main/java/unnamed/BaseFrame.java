/*
 * Base for parcelable frames with a fixed id; describeContents returns 0, declaring no file
 * descriptors.
 */
package unnamed;

import android.os.Parcelable;

/** A metadata frame, known by its id. */
public abstract class BaseFrame implements Parcelable {

    public final String id;

    public BaseFrame(String id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
