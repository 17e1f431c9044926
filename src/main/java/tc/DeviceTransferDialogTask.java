package tc;

import io.reactivex.functions.Function;

/**
 * The R8 mapper that SwitchUiServiceImpl.checkSupport builds with kind 10 (the site's device list
 * -> the Boolean answer); written from that call, the one kind that any file builds.
 */
public final class DeviceTransferDialogTask implements Function<Object, Boolean> {
    private final int kind;

    public DeviceTransferDialogTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final Boolean apply(Object obj) {
        // kind 10: how the device list gives the answer is in no file, and no caller reads it.
        return false;
    }
}
