// Stand-in for ExoPlayer's ParserException: media data that cannot be parsed.
package com.google.android.exoplayer2;

import java.io.IOException;

public class ParserException extends IOException {

    private ParserException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Keeps only the message and cause; ExoPlayer's also marks the content as malformed.
     */
    public static ParserException createForMalformedContainer(String message, Throwable cause) {
        return new ParserException(message, cause);
    }
}
