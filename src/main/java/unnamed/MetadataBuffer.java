/*
 * Wraps a byte buffer in one final public field; the constructor stores the buffer it is given
 * without copying or rewinding it.
 */
package unnamed;

import java.nio.ByteBuffer;

/** A buffer of metadata that a player hands to a decoder. */
public final class MetadataBuffer {

    public final ByteBuffer data;

    public MetadataBuffer(ByteBuffer data) {
        this.data = data;
    }
}
