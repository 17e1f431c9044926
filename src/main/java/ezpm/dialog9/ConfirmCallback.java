/*
 * Single-method callback through which one chosen string value is handed back to the caller.
 */
package ezpm.dialog9;

public interface ConfirmCallback {
    void confirm(String value);
}
