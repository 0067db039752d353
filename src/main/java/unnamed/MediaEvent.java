/*
 * Wraps a list of description entries in one final public field; the constructor stores the list
 * it is given without copying it.
 */
package unnamed;

import java.util.List;

/** The entries decoded from one piece of metadata. */
public final class MediaEvent {

    public final List<DescriptionEntry> entries;

    public MediaEvent(List<DescriptionEntry> entries) {
        this.entries = entries;
    }
}
