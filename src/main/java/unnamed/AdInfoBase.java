/*
 * Extends the response contract with access to a text view and a setter for a list index.
 */
package unnamed;

import android.widget.TextView;

/**
 * An ad's request info as the ad core hands it through a loader: its text view and its place in a list.
 */
public interface AdInfoBase extends AdResponseBase {
    TextView getTextView();

    void setIndex(int index);
}
