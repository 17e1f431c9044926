/*
 * Zero-argument function over a BaseListFragment whose result depends on i: 0 returns
 * createAdapter() and any other value returns createLayoutManager(). Each invoke calls the chosen
 * method again.
 */
package ezpm.pullrefresh;

import com.hikvision.hikconnect.audioprocess.base.BaseListFragment;

import kotlin.jvm.functions.Function0;

public final class FragmentSupplier implements Function0 {
    public final int i;
    public final BaseListFragment fragment;

    public FragmentSupplier(final BaseListFragment fragment, final int i) {
        this.i = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (i) {
            default: {
                return this.fragment.createLayoutManager();
            }
            case 0: {
                return this.fragment.createAdapter();
            }
        }
    }
}
