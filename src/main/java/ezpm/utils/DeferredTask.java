package ezpm.utils;

/**
 * The target of axiom2.extdev.ui.MultiTaskRunnable kinds 4 and 5, written from that call site
 * (the only file that names it; nothing builds those kinds today).
 */
public final class DeferredTask {

    public DeferredTask() {
    }

    public void execute() {
        // Its effect is in no file.
    }
}
