/*
 * Runs one deferred refresh on a DeviceFragment, so the refresh can be posted as a Runnable. Kind
 * 0 calls refreshFromEvent, and any other kind calls refreshAfterActivityResult.
 */
package app.alarm.handlers;

import hik.common.os.axalarmmodule.main.device.DeviceFragment;

public final class DeviceFragmentRunnable implements Runnable {
    public final DeviceFragment fragment;
    public final int kind;

    public DeviceFragmentRunnable(DeviceFragment deviceFragment, int kind) {
        this.kind = kind;
        this.fragment = deviceFragment;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        switch (kind) {
            default: {
                DeviceFragment.refreshAfterActivityResult(this.fragment);
                break;
            }
            case 0: {
                DeviceFragment.refreshFromEvent(this.fragment);
            }
        }
    }
}
