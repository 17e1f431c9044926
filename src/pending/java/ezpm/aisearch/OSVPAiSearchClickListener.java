/*
 * Passes a click and its view to a static handler on OSVPAiSearchFragment, chosen by a fixed
 * action code: 0 calls onSearchViewClick, and any other value calls onResultViewClick.
 */
package ezpm.aisearch;

import android.view.View;

import hik.common.os.videoplayer.view.aisearch.OSVPAiSearchFragment;

public final class OSVPAiSearchClickListener implements View.OnClickListener {
    public final int action;
    public final OSVPAiSearchFragment fragment;

    public OSVPAiSearchClickListener(OSVPAiSearchFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Both handlers are static, so the stored fragment is passed explicitly along with the
        // clicked view.
        switch (action) {
            case 0: OSVPAiSearchFragment.onSearchViewClick(fragment, view); return;
            default: OSVPAiSearchFragment.onResultViewClick(fragment, view); return;
        }
    }
}
