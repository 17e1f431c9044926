package app.widgets;

/**
 * Single action with no input or result.
 */
public interface TaskCallback {
    void execute();
}
