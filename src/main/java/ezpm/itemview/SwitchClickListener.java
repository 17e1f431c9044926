package ezpm.itemview;

import android.view.View;

import com.hikvision.hikconnect.axiom2.view.SwitchItemLayout;

/**
 * Click on a SwitchItemLayout's icon: asks the row's listener for the opposite of the shown
 * state. A row without a listener ignores the tap.
 */
public final class SwitchClickListener implements View.OnClickListener {
    public final SwitchItemLayout layout;

    public SwitchClickListener(SwitchItemLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        OnSwitchListener listener = layout.switchListener;
        if (listener != null) {
            listener.onSwitchChanged(layout, !layout.switchOn);
        }
    }
}
