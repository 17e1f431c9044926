/*
 * Wraps one key handle whose validity can be queried.
 */
package ezpm.keyset;

public final class KeyHolder {
    public final Validatable keyHandle;

    public KeyHolder(Validatable validatable) {
        this.keyHandle = validatable;
    }
}
