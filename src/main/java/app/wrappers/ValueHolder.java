package app.wrappers;

/**
 * Immutable wrapper around one String, which the constructor sets once.
 */
public final class ValueHolder {

    public ValueHolder(String value) {
        this.value = value;
    }

    public final String value;
}
