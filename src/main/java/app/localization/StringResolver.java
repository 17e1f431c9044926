/*
 * A contract for looking up a string by key, where the caller supplies a default value.
 */
package app.localization;

public interface StringResolver {
    String resolve(String key, String defValue);
}
