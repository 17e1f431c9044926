package ezpm.arcconfig;

import ezpm.dialog9.NamedValue;
import ezpm.dialog9.OnActionItemClickListener;

/**
 * Stores the picked item's value and shows its title in the panel.
 */
public final class RegionSelectListener implements OnActionItemClickListener {
    public final ArcConfigPanel screen;

    public RegionSelectListener(ArcConfigPanel panel) {
        this.screen = panel;
    }

    @Override // ezpm.dialog9.OnActionItemClickListener
    public final void onActionItemClick(final int index) {
        screen.setPircamMode(screen.pickerState.getPircamChoices().get(index).subtitle);
        screen.getPircamText().setText(screen.pickerState.getPircamChoices().get(index).title);
    }
}
