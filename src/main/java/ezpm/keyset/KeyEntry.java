/*
 * Pairs one key handle with an enabled flag and a pending state that starts as null.
 */
package ezpm.keyset;

public final class KeyEntry {
    public PlaceholderKey pendingState = null;
    public final Validatable keyHandle;
    public boolean enabled;

    public KeyEntry(Validatable keyHandle) {
        this.keyHandle = keyHandle;
    }
}
