/*
 * Two string conversions, one for keys and one for labels.
 */
package app.device.account;

public interface TextFormatter {
    String formatKey(String key);
    String formatLabel(String label);
}
