package unnamed;

public interface AdResultCallback {
    void onResult(boolean succss, String message);
}
