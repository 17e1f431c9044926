/*
 * When an entry is picked, its subtitle (not its title) is written into the panel's shared picker
 * state. The text view is then filled by reading that state back, so it shows the same string.
 */
package ezpm.arcconfig;

import ezpm.dialog9.NamedValue;
import ezpm.dialog9.OnActionItemClickListener;

/**
 * Stores the picked protocol version and shows it in the panel.
 */
public final class FieldSelectListener implements OnActionItemClickListener {
    public final ArcConfigPanel screen;

    public FieldSelectListener(ArcConfigPanel panel) {
        this.screen = panel;
    }

    @Override // ezpm.dialog9.OnActionItemClickListener
    public final void onActionItemClick(final int index) {
        screen.pickerState.setProtocolVersion(screen.pickerState.getProtocolVersionList().get(index).subtitle);
        screen.getIsupProtocolText().setText(screen.pickerState.getProtocolVersion());
    }
}
