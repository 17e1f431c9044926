/*
 * Click listener for a preset row. It forwards each click, with the clicked view, to one of two
 * static adapter handlers along with values captured when the listener was built.
 */
package app.mivetro;

import android.view.View;

import hik.common.os.videoplayer.model.IOSVPMiveTro;
import hik.common.os.videoplayer.view.ptz.preset.OSVPMiveTroPortAdapter;

public final class PresetPortClickListener implements View.OnClickListener {

    public final int kind;
    public final boolean enabled;
    public final OSVPMiveTroPortAdapter adapter;
    public final IOSVPMiveTro preset;
    public final int position;

    /**
     * Position and enabled are fixed here and are not read again from the adapter at click time.
     */
    public PresetPortClickListener(boolean enabled, OSVPMiveTroPortAdapter adapter, IOSVPMiveTro preset, int position, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.adapter = adapter;
        this.preset = preset;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 calls onPresetItemClick; any other kind calls onPresetActionClick.
        switch (this.kind) {
            case 0:
                OSVPMiveTroPortAdapter.onPresetItemClick(this.enabled, this.adapter, this.preset, this.position, view);
                return;
            default:
                OSVPMiveTroPortAdapter.onPresetActionClick(this.enabled, this.adapter, this.preset, this.position, view);
                return;
        }
    }
}
