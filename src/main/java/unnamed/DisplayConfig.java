/*
 * Immutable holder for a display's width and height and four lists, one per edge: the left list
 * holds single items and the other three hold groups.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public class DisplayConfig {

    public final int width;
    public final int height;

    public final List<DisplayItem> leftItems;

    public final List<DisplayGroup> rightItems;

    public final List<DisplayGroup> topItems;

    public final List<DisplayGroup> bottomItems;

    public DisplayConfig(int width, int height, List<DisplayItem> leftItems,List<DisplayGroup> rightItems,List<DisplayGroup> topItems,List<DisplayGroup> bottomItems) {
        this.width = width;
        this.height = height;
        // unmodifiableList returns a read-only view rather than a copy, so a null argument throws
        // here and later changes to the caller's list still show through.
        this.leftItems = Collections.unmodifiableList(leftItems);
        this.rightItems = Collections.unmodifiableList(rightItems);
        this.topItems = Collections.unmodifiableList(topItems);
        this.bottomItems = Collections.unmodifiableList(bottomItems);
    }

}
