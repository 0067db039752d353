/*
 * An eagerly created singleton that exposes a stored open id; the field starts as null, so
 * getOpenId returns null until something assigns it.
 */
package unnamed;

public class UserInfoManager {
    private static final UserInfoManager instance = new UserInfoManager();

    private String openId;

    public static UserInfoManager getInstance() {
        return instance;
    }

    public String getOpenId() {
        return openId;
    }
}
