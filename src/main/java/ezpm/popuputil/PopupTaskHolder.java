package ezpm.popuputil;

/**
 * The target of axiom2.extdev.ui.MultiTaskRunnable kind 25, written from that call site, the only
 * file that names it (nothing builds that kind today): it holds the task that the kind runs, or
 * null.
 */
public final class PopupTaskHolder {

    public Runnable task;

    public PopupTaskHolder() {
    }
}
