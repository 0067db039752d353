/*
 * Declares one accessor for an entry's integer type code.
 */
package unnamed;

/** A metadata entry of a given type (a FourCC read as a little-endian int). */
interface MetadataEntry {
    int getType();
}
