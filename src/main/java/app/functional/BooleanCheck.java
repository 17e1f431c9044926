package app.functional;

public interface BooleanCheck {
    /**
     * Returns a primitive boolean, so a null result is impossible.
     */
    boolean getAsBoolean();
}
