/*
 * Runnable that does one of two things to a LinkageActionSelectFragment, chosen by the int given
 * at construction. Mode 0 asks the fragment's options view for a choice, using the fragment's
 * static deviceAction and wrapping this runnable in a ForwardingAdapter as the result callback.
 * Any other mode pushes the fragment's root view down by a 139 dp top margin.
 */
package ezpm.linkage;

import android.widget.FrameLayout;

import ezpm.transport.ForwardingAdapter;
import ezpm.util6.SystemUtils;

import hik.business.os.convergence.feature.site.linkage.select.fragment.LinkageActionSelectFragment;

public final class LinkageActionRunnable implements Runnable {
    public final int i;
    public final LinkageActionSelectFragment fragment;

    @Override
    public final void run() {
        switch (i) {
            case 0: {
                LinkageOptionsView optionsView = this.fragment.callback;
                // If the fragment has no options view, mode 0 does nothing.
                if (optionsView != null) {
                    optionsView.requestChoice(LinkageActionSelectFragment.deviceAction,
                            new ForwardingAdapter(this, 21));
                }
                return;
            }
            default: {
                LinkageActionSelectFragment linkageActionSelectFragment = this.fragment;
                // The cast assumes the root view sits in a FrameLayout. Any other kind of layout
                // params throws ClassCastException.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) linkageActionSelectFragment.rootView.getLayoutParams();
                // dpToPx uses the root view's context, so the pixel offset follows screen density.
                // The left, right and bottom margins are reset to 0.
                layoutParams.setMargins(0, SystemUtils.dpToPx(linkageActionSelectFragment.rootView.getContext(), 139.0F), 0, 0);
                // The changed params are set back on the view so that it lays itself out with the
                // new margin.
                linkageActionSelectFragment.rootView.setLayoutParams(layoutParams);
                return;
            }
        }

    }

    public LinkageActionRunnable(LinkageActionSelectFragment fragment, int i) {
        this.i = i;
        this.fragment = fragment;
    }
}
