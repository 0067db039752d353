/*
 * Receives each MediaEvent passed to onEvent.
 */
package unnamed;

public interface MediaEventListener {
    void onEvent(MediaEvent mediaEvent);
}
