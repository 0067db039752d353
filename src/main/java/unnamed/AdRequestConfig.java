/*
 * Holds one source type string, fixed at construction and returned unchanged by its getter.
 */
package unnamed;

/**
 * The ad source a loader is made for.
 */
public class AdRequestConfig {
    private final String sourceType;

    public AdRequestConfig(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getSourceType() {
        return sourceType;
    }
}
