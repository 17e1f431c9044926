/*
 * Dialog click handler whose action is fixed by the selector given at construction, not by the
 * button pressed. The button index argument is never read.
 */
package app.ui.binding;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import app.navigation.EntryProvider;
import hik.business.os.convergence.feature.account.login.RegisterLoginGuideActivity;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final FragmentActivity activity;
    public final int selector;

    public DialogActionListener(int selector, FragmentActivity activity) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        // Every branch dismisses the dialog first. Selector 0 applies orientation through the
        // frame entry, 1 starts RegisterLoginGuideActivity, and any other value finishes the
        // activity.
        switch (selector) {
            case 0:
                dialog.dismiss();
                EntryProvider.getFrameEntry().applyOrientation(activity);
                return;
            case 1:
                dialog.dismiss();
                RegisterLoginGuideActivity.Companion.start(activity);
                return;
            default:
                dialog.dismiss();
                activity.finish();
                return;
        }
    }
}
