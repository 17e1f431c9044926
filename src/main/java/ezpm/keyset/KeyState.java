/*
 * Represents a named key state. The three constants are built with kind 0, so toString returns
 * their label.
 */
package ezpm.keyset;

public final class KeyState {
    public static final KeyState ENABLED = new KeyState("ENABLED", 0);
    public static final KeyState DISABLED = new KeyState("DISABLED", 0);
    public static final KeyState DESTROYED = new KeyState("DESTROYED", 0);
    public final int kind;
    public final Object value;

    @Override
    public String toString() {
        // Kind 0 treats value as a String label; any other kind falls back to Object's default
        // text.
        switch (this.kind) {
            case 0:
                return (String) this.value;
            default:
                return super.toString();
        }
    }

    public KeyState(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }
}
