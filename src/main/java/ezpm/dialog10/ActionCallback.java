package ezpm.dialog10;

/**
 * 通用"确定"回调——无参。
 */
public interface ActionCallback {

    /** 确定时回调。 */
    void onConfirm();
}
