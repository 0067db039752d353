package unnamed;

/**
 * An ad's response info as the ad core hands it through a loader.
 */
public interface AdResponseBase {
}
