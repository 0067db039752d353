/*
 * decode passes the buffer and its data field to the subclass's decodeMetadata and returns that
 * result, which may be null.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.nio.ByteBuffer;

/** Decodes a metadata buffer (its data backed by an array, from position 0) into a MediaEvent. */
public abstract class BaseMetadataDecoder {

    @Nullable
    public final MediaEvent decode(MetadataBuffer inputBuffer) {
        return decodeMetadata(inputBuffer, inputBuffer.data);
    }

    @Nullable
    protected abstract MediaEvent decodeMetadata(MetadataBuffer inputBuffer, ByteBuffer dataBuffer);
}
