/*
 * Decides whether an ELF file is big-endian from the data-encoding byte of its identification.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ElfHeader {

    private static final int ELFDATA2MSB = 2;

    public final boolean bigEndian;

    // e_ident[4..7]: EI_CLASS, EI_DATA, EI_VERSION, EI_OSABI
    public ElfHeader(ElfReader reader) throws IOException {
        ByteBuffer ident = ByteBuffer.allocate(4);
        ident.order(ByteOrder.BIG_ENDIAN);
        // The word at offset 4 is read big-endian, so bits 16 to 23 hold byte 5, EI_DATA; a value
        // of 2 sets bigEndian.
        bigEndian = ((reader.readWord(ident, 4) >> 16) & 0xFF) == ELFDATA2MSB;
    }
}
