/*
 * Single-method callback interface, implemented by code that must react to a cancel.
 */
package app.device.qr;

public interface CancelListener {
    void onCancel();
}
