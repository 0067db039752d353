package unnamed;

import androidx.annotation.Nullable;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * 解析表 ID 为 0x74 的数据段中的条目
 */
public final class PmtMetadataParser extends BaseMetadataDecoder {

    @Nullable
    private static MediaEvent parseTracks(com.google.android.exoplayer2.util.y pmtBuffer) {
        pmtBuffer.r(12);
        int pmtLength = pmtBuffer.h(12);
        int programInfoEnd = pmtBuffer.d() + pmtLength - 4;
        pmtBuffer.r(44);
        int programInfoLength = pmtBuffer.h(12);
        pmtBuffer.s(programInfoLength);
        pmtBuffer.r(16);
        List<DescriptionEntry> descriptions = new ArrayList<>();
        while (pmtBuffer.d() < programInfoEnd) {
            pmtBuffer.r(48);
            int trackId = pmtBuffer.h(8);
            pmtBuffer.r(4);
            int esInfoLength = pmtBuffer.h(12);
            int esInfoStart = pmtBuffer.d() + esInfoLength;
            String trackDescription = null;
            String encoding = null;
            while (pmtBuffer.d() < esInfoStart) {
                int tagId = pmtBuffer.h(8);
                int tagLength = pmtBuffer.h(8);
                int tagEnd = pmtBuffer.d() + tagLength;
                if (tagId == 2) {
                    int profileCode = pmtBuffer.h(16);
                    pmtBuffer.r(8);
                    if (profileCode == 3) {
                        while (pmtBuffer.d() < tagEnd) {
                            int languageLength = pmtBuffer.h(8);
                            trackDescription = pmtBuffer.l(languageLength, com.google.common.base.Charsets.UTF_8);
                            int someNumber = pmtBuffer.h(8);
                            for (int i = 0; i < someNumber; i++) {
                                pmtBuffer.s(pmtBuffer.h(8));
                            }
                        }
                    }
                } else if (tagId == 0x15) {
                    encoding = pmtBuffer.l(tagLength, com.google.common.base.Charsets.UTF_8);
                }
                pmtBuffer.p(tagEnd * Byte.SIZE);
            }
            pmtBuffer.p(esInfoStart * Byte.SIZE);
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
                ? parseTracks(new com.google.android.exoplayer2.util.y(dataBuffer.array(), dataBuffer.limit()))
                : null;
    }
}
