/*
 * Callback that reports two flags: whether something is at its top offset and whether it is at its
 * bottom offset.
 */
package unnamed;

public interface OffsetStateListener {
    void onOffsetState(boolean atTop, boolean atBottom);
}
