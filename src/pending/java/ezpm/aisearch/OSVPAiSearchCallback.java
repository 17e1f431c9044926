/*
 * Supplies a value on demand from OSVPAiSearchFragment, choosing by a fixed action code: 0 returns
 * provideSearchValue, and any other code returns provideResultValue.
 */
package ezpm.aisearch;

import hik.common.os.videoplayer.view.aisearch.OSVPAiSearchFragment;

import kotlin.jvm.functions.Function0;

public final class OSVPAiSearchCallback implements Function0 {
    public final int action;
    public final OSVPAiSearchFragment fragment;

    public OSVPAiSearchCallback(OSVPAiSearchFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // invoke() takes no argument, so the constructor's code is the only input; for example,
        // action 3 falls to the result branch.
        switch (action) {
            case 0: return OSVPAiSearchFragment.provideSearchValue(fragment);
            default: return OSVPAiSearchFragment.provideResultValue(fragment);
        }
    }
}
