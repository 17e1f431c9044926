/*
 * Each list entry's subtitle carries the mode number as text, and its title carries the label
 * shown to the user.
 */
package ezpm.arcconfig;

import android.widget.TextView;

import com.hikvision.hikconnect.axiom2.http.bean.constant.NetworkModeEnum;

import ezpm.dialog9.NamedValue;
import ezpm.dialog9.OnActionItemClickListener;

/**
 * Stores the picked network mode and shows its title and tip.
 */
public final class NetworkModeSelectListener implements OnActionItemClickListener {
    public final ArcConfigPanel screen;

    public NetworkModeSelectListener(ArcConfigPanel panel) {
        this.screen = panel;
    }

    @Override // ezpm.dialog9.OnActionItemClickListener
    public final void onActionItemClick(final int index) {
        // A null subtitle stores null. Otherwise the subtitle must parse as an int: "2" stores 2,
        // and anything else makes parseInt throw.
        screen.setProtocolValue(screen.pickerState.getCommonModeList().get(index).subtitle == null ? null : Integer.valueOf(Integer.parseInt(screen.pickerState.getCommonModeList().get(index).subtitle)));
        screen.getCommonModeText().setText(screen.pickerState.getCommonModeList().get(index).title);
        // The tip changes only when the stored number maps to an enum entry and the tip view
        // exists. Otherwise the earlier tip text stays.
        NetworkModeEnum networkMode = NetworkModeEnum.Companion.getNetworkMode(screen.getProtocolValue());
        if (networkMode != null) {
            TextView textView = screen.getNetworkModeTip();
            if (textView != null) {
                textView.setText(networkMode.getTipsId());
            }
        }
    }
}
