package ezpm.dispatch;

/**
 * The target of ezpm.devicedetail.TaskRunnable2 kind 5, written from that one call site.
 */
public class ActionHandler {
    // What handle() does is in no file (its one caller passes nothing and reads no result).
    public void handle() {
    }
}
