package app.functional;

public interface Action2 {
    /**
     * Takes nothing and returns nothing, so callers run it only for its effect.
     */
    void run();
}
