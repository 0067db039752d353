/*
 * Reads ELF entry number index as two 4-byte words, tag then value, in the header's byte order.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class IndexEntry extends ElfEntry {
    public IndexEntry(ElfReader reader, ElfHeader header, long baseOffset, int index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Index 2 with base 100 reads the tag at 116 and the value at 120.
        tag = reader.readWord(buffer, baseOffset + index * 8);
        value = reader.readWord(buffer, baseOffset + index * 8 + 4L);
    }
}
