package app.bridge;

/**
 * Three notifications per SADP device string: found, updated and gone.
 */
public interface MessageSink {
    void onSadpDeviceAdd(String str);
    void onSadpDeviceUpdate(String str);
    void onSadpDeviceRemove(String str);
}
