/*
 * Hands out a controller that can switch the app bar's expanding on or off.
 */
package unnamed;

public interface LayoutBridge {

    AppBarController getAppBarController();

    interface AppBarController {
        void setExpandedEnabled(boolean enabled);
    }
}
