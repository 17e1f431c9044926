package ezpm.dialog10;

/**
 * 通用"按钮被点击"回调——无参，仅通知上游按钮被点击。
 */
public interface ClickCallback {

    /** 按钮被点击时回调。 */
    void onClick();
}
