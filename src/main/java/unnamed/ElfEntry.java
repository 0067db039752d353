/*
 * A mutable pair of long fields, tag and value.
 */
package unnamed;

public class ElfEntry {
    public long tag;
    public long value;
}
