package ezpm.keyset;

/**
 * Base for handles that report whether they are still valid.
 */
public abstract class Validatable {
    public abstract boolean isValid();
}
