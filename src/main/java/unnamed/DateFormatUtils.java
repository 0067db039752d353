/*
 * Formats epoch milliseconds with a pattern, keeping one SimpleDateFormat per pattern per thread
 * because SimpleDateFormat instances are not thread-safe. The map of per-pattern ThreadLocals is
 * guarded by the synchronized lookup.
 */
package unnamed;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DateFormatUtils {

    private static Map<String, ThreadLocal<SimpleDateFormat>> formatCache = new HashMap<String, ThreadLocal<SimpleDateFormat>>();

    public static String formatTime(long millis, String format) {
        // A null or empty format becomes the empty pattern, and both a missing formatter and an
        // IllegalArgumentException from format yield an empty result.
        SimpleDateFormat sdf = getDateFormat(TextUtils.isEmpty(format) ? "" : format,
                Locale.getDefault());
        if (sdf == null) {
            return "";
        }
        String formatData = "";
        try {
            formatData = sdf.format(millis);
        } catch (IllegalArgumentException e) {
            ;
        }
        return formatData;
    }

    private static synchronized SimpleDateFormat getDateFormat(final String pattern,
                                                               final Locale locale) {
        // The cache key is the pattern alone, so the locale given on the first call for a pattern
        // is the one every thread's formatter for that pattern uses.
        ThreadLocal<SimpleDateFormat> tl = formatCache.get(pattern);
        if (tl == null) {
            tl = new ThreadLocal<SimpleDateFormat>() {
                @Override
                protected SimpleDateFormat initialValue() {
                    SimpleDateFormat sdf = null;
                    try {
                        if (locale == null) {
                            sdf = new SimpleDateFormat(pattern, Locale.getDefault());
                        } else {
                            sdf = new SimpleDateFormat(pattern, locale);
                        }
                    } catch (Exception e) {
                    }
                    return sdf;
                }
            };
            // A ThreadLocal is cached only when it builds a formatter on this thread. For a
            // pattern SimpleDateFormat rejects, a new one is tried on each call and null is
            // returned.
            if (tl.get() != null) {
                formatCache.put(pattern, tl);
            }
        }
        return tl.get();
    }
}
