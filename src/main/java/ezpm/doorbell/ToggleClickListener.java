/*
 * Flips the fragment's rememberSelected flag on each click and mirrors it in the icon's selected
 * state and the hotspot button's enabled state.
 */
package ezpm.doorbell;

import android.view.View;

import hik.business.os.convergence.feature.device.config.ui.doorbell.DoorbellDp2ConfigFragment;

/**
 * Переключает флажок и включает кнопку в соответствии с его состоянием.
 */
public final class ToggleClickListener implements View.OnClickListener {
    public final DoorbellDp2ConfigFragment fragment;

    public ToggleClickListener(DoorbellDp2ConfigFragment doorbellDp2ConfigFragment) {
        this.fragment = doorbellDp2ConfigFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        DoorbellDp2ConfigFragment configFragment = this.fragment;
        // The compound XOR writes the flipped value back to the field and yields it, so the field
        // read below equals selected.
        boolean selected = configFragment.rememberSelected ^= true;
        configFragment.rememberSelectIcon.setSelected(selected);
        configFragment.openHotspotButton.setEnabled(configFragment.rememberSelected);
    }
}
