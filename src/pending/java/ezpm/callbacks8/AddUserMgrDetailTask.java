/*
 * Runnable that calls one of two static helpers on the held fragment when run: action 0 calls
 * showSoftInput, and every other value calls scrollToInput.
 */
package ezpm.callbacks8;

import hik.common.os.axalarmmodule.setting.user.detail.AddUserMgrDetailDialogFragment;

// Runs one of the fragment's posted tasks, picked by action
public final class AddUserMgrDetailTask implements Runnable
{
    private final int action;
    private final AddUserMgrDetailDialogFragment fragment;

    public AddUserMgrDetailTask(AddUserMgrDetailDialogFragment fragment, int length)
    {
        this.action = length;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                AddUserMgrDetailDialogFragment.showSoftInput(this.fragment);
                return;
            }
            // Any action but 0, negatives included, lands here.
            default: {
                AddUserMgrDetailDialogFragment.scrollToInput(this.fragment);
                return;
            }
        }
    }
}
