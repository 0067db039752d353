/*
 * Decodes a metadata section whose first byte is 0x74 into a MediaEvent that lists, per track, a
 * description string joined to an encoding string. decodeMetadata checks that byte and hands the
 * array, up to its limit, to parseTracks. parseTracks reads the section header, skips the program
 * info, then loops over track entries and reads descriptors with tag 2 and tag 0x15. The result is
 * null for any other table id, or when no track yields both strings.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.util.ParsableBitArray;
import com.google.common.base.Charsets;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * 解析表 ID 为 0x74 的数据段中的条目
 */
public final class PmtMetadataParser extends BaseMetadataDecoder {

    @Nullable
    private static MediaEvent parseTracks(ParsableBitArray pmtBuffer) {
        // The bit array starts at array index 0, so these 12 skipped bits cover the 0x74 byte
        // already consumed by get() plus four more bits.
        pmtBuffer.skipBits(12);
        int pmtLength = pmtBuffer.readBits(12);
        // The length counts bytes after the length field, and subtracting 4 stops the loop before
        // the last four bytes. For example, byte position 3 and length 40 give an end of 39.
        int programInfoEnd = pmtBuffer.getBytePosition() + pmtLength - 4;
        pmtBuffer.skipBits(44);
        int programInfoLength = pmtBuffer.readBits(12);
        pmtBuffer.skipBytes(programInfoLength);
        pmtBuffer.skipBits(16);
        List<DescriptionEntry> descriptions = new ArrayList<>();
        while (pmtBuffer.getBytePosition() < programInfoEnd) {
            pmtBuffer.skipBits(48);
            int trackId = pmtBuffer.readBits(8);
            pmtBuffer.skipBits(4);
            int esInfoLength = pmtBuffer.readBits(12);
            int esInfoStart = pmtBuffer.getBytePosition() + esInfoLength;
            String trackDescription = null;
            String encoding = null;
            // Each descriptor is a tag, a length and a body. Resetting the position to tagEnd
            // afterwards skips bodies that were unread or only partly read.
            while (pmtBuffer.getBytePosition() < esInfoStart) {
                int tagId = pmtBuffer.readBits(8);
                int tagLength = pmtBuffer.readBits(8);
                int tagEnd = pmtBuffer.getBytePosition() + tagLength;
                if (tagId == 2) {
                    int profileCode = pmtBuffer.readBits(16);
                    pmtBuffer.skipBits(8);
                    // Within tag 2 only profile code 3 is parsed. Its body repeats a
                    // length-prefixed string followed by a count of length-prefixed entries, which
                    // are skipped, and the last string read is the one kept.
                    if (profileCode == 3) {
                        while (pmtBuffer.getBytePosition() < tagEnd) {
                            int languageLength = pmtBuffer.readBits(8);
                            trackDescription = pmtBuffer.readBytesAsString(languageLength, Charsets.UTF_8);
                            int entryCount = pmtBuffer.readBits(8);
                            for (int i = 0; i < entryCount; i++) {
                                pmtBuffer.skipBytes(pmtBuffer.readBits(8));
                            }
                        }
                    }
                } else if (tagId == 0x15) {
                    encoding = pmtBuffer.readBytesAsString(tagLength, Charsets.UTF_8);
                }
                pmtBuffer.setPosition(tagEnd * Byte.SIZE);
            }
            // Jumps to the end of this track's descriptor area, however much of it was read.
            pmtBuffer.setPosition(esInfoStart * Byte.SIZE);
            // A track missing either string is dropped. When both are present, the description is
            // followed directly by the encoding, with no separator.
            if (trackDescription != null && encoding != null) {
                descriptions.add(new DescriptionEntry(trackId, trackDescription + encoding));
            }
        }
        return descriptions.isEmpty() ? null : new MediaEvent(descriptions);
    }

    @Nullable
    @Override
    protected MediaEvent decodeMetadata(MetadataBuffer inputBuffer, ByteBuffer dataBuffer) {
        return dataBuffer.get() == 0x74
                ? parseTracks(new ParsableBitArray(dataBuffer.array(), dataBuffer.limit()))
                : null;
    }
}
