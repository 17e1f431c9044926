package ezpm.itemview;

import com.hikvision.hikconnect.axiom2.view.SwitchItemLayout;

/**
 * Listener of a SwitchItemLayout row: told which row was tapped and the state the tap asks for.
 * The row itself keeps its state until the owner calls setSwitchState.
 */
public interface OnSwitchListener {
    void onSwitchChanged(SwitchItemLayout view, boolean isChecked);
}
