/*
 * Wraps another response info object in a final field set once by the constructor.
 */
package unnamed;

/**
 * Stands for the response info it wraps.
 */
public class BaseDelegate implements AdResponseBase {

    private final AdResponseBase delegate;

    public BaseDelegate(AdResponseBase delegate) {
        this.delegate = delegate;
    }
}
