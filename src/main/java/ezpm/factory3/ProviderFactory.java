package ezpm.factory3;

import android.os.Handler;
import android.os.Looper;


import app.parcel.ParcelUtils;

import hik.business.os.convergence.feature.device.add.manual.ManualAddDeviceActivity;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlin.jvm.functions.Function0;
import kotlin.sequences.SequencesKt;

/**
 * Function0 that returns one value per selector: a main-thread Handler, and null for cases 24
 * and 25. An unknown selector throws.
 */
public final class ProviderFactory implements Function0
{
    public final int selector;

    public ProviderFactory(int selector) {
        this.selector = selector;
    }

    @Override
    public final java.lang.Object invoke()
    {
        switch (selector) {
            // selectors 0-13 and default: kotlinx-serialization's generated serializer/descriptor lazies of the @Serializable alarm entities (AlarmSubsystem, AlarmSubsystemArmState, AlarmSupportModel(s), AlarmUserPushParam, LinkedSubDevice, AlarmPermissionPolicySnapshot; the plugin writes them again), merged here by R8; nothing in the program builds them
            case 14:
                // A new Handler bound to the main looper is created on every call.
                return new Handler(Looper.getMainLooper());
            // selector 15: a no-argument ZoneSettingHelper.createInstance of another version of the helper (the current one is built with (activity, item, presenter), inline in DefendZoneConfigActivity / DefendZoneSettingListActivity); nothing builds it
            // selectors 16, 18: the `by lazy` initializers of AbsNPDevicePlayer.mPlayScope and OSVPPlaySpeed.speedTextList, which stand in those hosts (the compiler writes them again); nothing builds them
            // selector 17: its body stands inline in OSVPMainToolbarPortFragment's more-guide lambda ({ ToolsConfig.liveMoreGuideShown = true }); nothing builds it
            // selectors 19-23: kotlinx-datetime's own DateTimeUnit serializers, merged here by R8; nothing in the program builds them
            case 24:
                // Cases 24 and 25 are identical: they only clear the static flag and return null,
                // so callers must accept a null result.
                ManualAddDeviceActivity.Companion.setShowVerifyCodeDialog(false);
                return null;
            case 25:
                ManualAddDeviceActivity.Companion.setShowVerifyCodeDialog(false);
                return null;
            // selector 26: androidx.window's own WindowInfoTracker accessor, merged here by R8; nothing in the program builds it
            // selectors 27, 28: a library's ServiceLoader-backed provider lists (ServiceConfigurationError on failure), merged here by R8; nothing in the program builds them
            default:
                throw new IllegalArgumentException("ProviderFactory: unknown selector " + selector);
        }
    }
}
