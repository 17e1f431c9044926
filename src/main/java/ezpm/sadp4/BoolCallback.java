package ezpm.sadp4;

/**
 * Told whether a SADP step (a device list refresh, the search start) succeeded.
 */
public interface BoolCallback {
    void onResult(boolean success);
}
