/*
 * Loads the whole file into memory once and reads unsigned 4-byte words from any in-range offset.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;

public class ElfReader {

    private final byte[] data;

    public ElfReader(File file) throws IOException {
        data = Files.readAllBytes(file.toPath());
    }

    // 读取offset处的4字节无符号字, 字节序由buffer决定
    public long readWord(ByteBuffer buffer, long offset) throws IOException {
        // Bounds are checked before copying: a 10-byte file accepts offsets 0 to 6, and any other
        // offset throws IOException.
        if (offset < 0 || offset + 4 > data.length) {
            throw new IOException("offset " + offset + " past end of file");
        }
        buffer.clear();
        buffer.put(data, (int) offset, 4);
        buffer.flip();
        // Masking keeps the value unsigned: bytes FF FF FF FF give 4294967295 rather than -1.
        return buffer.getInt() & 0xFFFFFFFFL;
    }
}
