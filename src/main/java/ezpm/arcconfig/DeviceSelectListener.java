package ezpm.arcconfig;

import ezpm.dialog9.NamedValue;
import ezpm.dialog9.OnActionItemClickListener;

/**
 * Stores the picked item's title and shows it in the panel.
 */
public final class DeviceSelectListener implements OnActionItemClickListener {
    public final ArcConfigPanel screen;

    public DeviceSelectListener(ArcConfigPanel panel) {
        this.screen = panel;
    }

    @Override // ezpm.dialog9.OnActionItemClickListener
    public final void onActionItemClick(final int index) {
        screen.setAlgValue(screen.pickerState.getAlgList().get(index).title);
        screen.getAlgText().setText(screen.getAlgValue());
    }
}
