/*
 * Reports whether an ad operation succeeded, together with a message.
 */
package unnamed;

public interface AdResultCallback {
    void onResult(boolean success, String message);
}
