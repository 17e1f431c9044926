/*
 * The picked entry's title, not its subtitle, is saved as the panel's transfer-mode value. The
 * view is then filled by reading that value back through the getter.
 */
package ezpm.arcconfig;

import ezpm.dialog9.NamedValue;
import ezpm.dialog9.OnActionItemClickListener;

/**
 * Stores the picked item's title and shows it in the panel.
 */
public final class ProtocolSelectListener2 implements OnActionItemClickListener {
    public final ArcConfigPanel screen;

    public ProtocolSelectListener2(ArcConfigPanel panel) {
        this.screen = panel;
    }

    @Override // ezpm.dialog9.OnActionItemClickListener
    public final void onActionItemClick(final int index) {
        screen.setTransModeValue(screen.pickerState.getTransModeList().get(index).title);
        screen.getTransModeText().setText(screen.getTransModeValue());
    }
}
