package ezpm.dialog10;

/**
 * 开关状态变化回调。
 */
public interface SwitchStateCallback {

    /**
     * 主开关状态变化回调。
     *
     * @param isChecked 开关是否勾选
     */
    void onPrimaryToggled(boolean isChecked);

    /**
     * 副开关状态变化回调。
     *
     * @param isChecked 副开关是否勾选
     */
    void onSecondaryToggled(boolean isChecked);
}
