/*
 * Click listener for one region in OSVPPrivateAreaAdapter. It forwards the region, adapter,
 * position and clicked view to onRegionClick or onRegionActionClick. Which handler runs depends
 * only on which constructor was used.
 */
package ezpm.privatearea;

import android.view.View;

import hik.common.os.videoplayer.model.PrivateAreaRegionModel;
import hik.common.os.videoplayer.view.privatearea.OSVPPrivateAreaAdapter;

public final class RegionClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View p1) {
        switch (r) {
            case 0:
                OSVPPrivateAreaAdapter.onRegionClick(region, adapter, position, p1);
                break;
            default:
                OSVPPrivateAreaAdapter.onRegionActionClick(region, adapter, position, p1);
                break;
        }
    }

    public final int r;

    public final PrivateAreaRegionModel.Region region;
    public final OSVPPrivateAreaAdapter adapter;
    public final int position;

    /**
     * Region-first argument order sets r to 0, so clicks go to onRegionClick.
     */
    public RegionClickListener(PrivateAreaRegionModel.Region region, OSVPPrivateAreaAdapter adapter, int position) {
        this.r = 0;
        this.region = region;
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Adapter-first argument order sets r to 1, routing clicks to onRegionActionClick; swapping
     * the first two arguments changes the handler.
     */
    public RegionClickListener(OSVPPrivateAreaAdapter adapter, PrivateAreaRegionModel.Region region, int position) {
        this.r = 1;
        this.adapter = adapter;
        this.region = region;
        this.position = position;
    }
}
