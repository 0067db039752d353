/*
 * Immutable pair of an element id and a URL, each set once by the constructor.
 */
package unnamed;

/** An entry of a section: the id of its element and its URL. */
public final class DescriptionEntry {

    public final int id;
    public final String url;

    public DescriptionEntry(int id, String url) {
        this.id = id;
        this.url = url;
    }
}
