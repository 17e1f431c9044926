/*
 * TextFormatter that returns keys and labels unchanged, null included. INSTANCE is one shared
 * object because the class keeps no state.
 */
package app.device.account;

public final class IdentityTextFormatter implements TextFormatter {

    public static final IdentityTextFormatter INSTANCE = new IdentityTextFormatter();

    @Override
    public final String formatKey(String key) {
        return key;
    }

    @Override
    public final String formatLabel(String label) {
        return label;
    }
}
