package ezpm.factory3;

import android.os.Handler;
import android.os.Looper;

import androidx.window.layout.WindowInfoTracker;

import ezpm.functions.DispatchFunction;
import app.parcel.ParcelUtils;
import ezpm.providers.FallbackProvider;
import ezpm.providers.SequenceProvider;

import hik.business.os.convergence.feature.device.add.manual.ManualAddDeviceActivity;
import hik.common.os.alarm.entiies.model.AlarmSubsystem;
import hik.common.os.alarm.entiies.model.AlarmSubsystemArmState;
import hik.common.os.alarm.entiies.model.AlarmSupportModel;
import hik.common.os.alarm.entiies.model.AlarmSupportModels;
import hik.common.os.alarm.entiies.model.AlarmUserPushParam;
import hik.common.os.alarm.entiies.model.LinkedSubDevice;
import hik.common.os.alarm.entiies.store.AlarmPermissionPolicySnapshot;
import hik.common.os.axalarmmodule.config.helper.ZoneSettingHelper;
import hik.common.os.playersdk.stream.np.AbsNPDevicePlayer;
import hik.common.os.videoplayer.view.maintoolbar.OSVPMainToolbarPortFragment;
import hik.common.os.videoplayer.view.speed.controller.OSVPPlaySpeed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.sequences.SequencesKt;

/**
 * Function0 that returns one value per selector: mostly serializers and descriptors, but also a
 * main-thread Handler, a WindowInfoTracker, empty lists, and null for cases 24 and 25.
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
        // Selectors 0 to 28 have their own case; anything else, negatives included, returns the
        // AlarmPermissionPolicySnapshot child serializers.
        switch (selector) {
            case 0:
                return AlarmSubsystem.armStatusSerializer();
            case 1:
                return AlarmSubsystem.linkedZoneIdsSerializer();
            case 2:
                return AlarmSubsystem.linkedSubDevicesSerializer();
            case 3:
                return AlarmSubsystemArmState.createDescriptor();
            case 4:
                return AlarmSupportModel.remoteModelListSerializer();
            case 5:
                return AlarmSupportModel.keypadModelListSerializer();
            case 6:
                return AlarmSupportModel.detectorModelListSerializer();
            case 7:
                return AlarmSupportModel.sirenModelListSerializer();
            case 8:
                return AlarmSupportModels.availableExDeviceSerializer();
            case 9:
                return AlarmUserPushParam.cloudPushSerializer();
            case 10:
                return AlarmUserPushParam.phoneNumListSerializer();
            case 11:
                return AlarmUserPushParam.phonePushSerializer();
            case 12:
                return AlarmUserPushParam.messagePushSerializer();
            case 13:
                return LinkedSubDevice.createLinkedIdsSerializer();
            case 14:
                // A new Handler bound to the main looper is created on every call.
                return new Handler(Looper.getMainLooper());
            case 15:
                return ZoneSettingHelper.createInstance();
            case 16:
                return AbsNPDevicePlayer.createPlayScope();
            case 17:
                return OSVPMainToolbarPortFragment.markMoreGuideShown();
            case 18:
                return OSVPPlaySpeed.getSpeedTextList2();
            // The class array and the array after it both have 2 entries here and 3 in case 20,
            // which adds one entry to each list from this case.
            case 19: return new ezpm.o01.e(
                    "kotlinx.datetime.DateTimeUnit.DateBased",
                    Reflection.getOrCreateKotlinClass(ezpm.d01.e.class),
                    new KClass[] {
                            Reflection.getOrCreateKotlinClass(ezpm.d01.g.class),
                            Reflection.getOrCreateKotlinClass(ezpm.d01.i.class)
                    },
                    new ezpm.o01.b[] {
                            ezpm.j01.c.a,
                            ezpm.j01.g.a
                    }
            );
            case 20: return new ezpm.o01.e(
                    "kotlinx.datetime.DateTimeUnit",
                    Reflection.getOrCreateKotlinClass(ezpm.d01.l.class),
                    new KClass[] {
                            Reflection.getOrCreateKotlinClass(ezpm.d01.g.class),
                            Reflection.getOrCreateKotlinClass(ezpm.d01.i.class),
                            Reflection.getOrCreateKotlinClass(ezpm.d01.k.class)
                    },
                    new ezpm.o01.b[] {
                            ezpm.j01.c.a,
                            ezpm.j01.g.a,
                            ezpm.j01.h.a
                    }
            );
            // Cases 21 to 23 pass an empty ezpm.q01.g array and differ only in the name and the
            // DispatchFunction argument.
            case 21: return ezpm.a.a.i(
                    "kotlinx.datetime.DayBased",
                    new ezpm.q01.g[0],
                    new DispatchFunction(27));
            case 22: return ezpm.a.a.i(
                    "kotlinx.datetime.MonthBased",
                    new ezpm.q01.g[0],
                    new DispatchFunction(28));
            case 23: return ezpm.a.a.i(
                    "kotlinx.datetime.TimeBased",
                    new ezpm.q01.g[0],
                    new DispatchFunction(29));
            case 24:
                // Cases 24 and 25 are identical: they only clear the static flag and return null,
                // so callers must accept a null result.
                ManualAddDeviceActivity.Companion.setShowVerifyCodeDialog(false);
                return null;
            case 25:
                ManualAddDeviceActivity.Companion.setShowVerifyCodeDialog(false);
                return null;
            case 26:
                return WindowInfoTracker.Companion.a();
            case 27: {
                Iterator iterator;
                try {
                    // The array is empty, so the iterator never yields and the list built below
                    // has no elements. Any Throwable here is rethrown as ServiceConfigurationError
                    // with the cause kept.
                    iterator = Arrays.asList(new SequenceProvider[0]).iterator();
                } catch (Throwable e) {
                    throw new ServiceConfigurationError(e.getMessage(), e);
                }
                return ParcelUtils.unmodifiableListCopy(SequencesKt.toList(SequencesKt.asSequence(iterator)));
            }
            case 28: {
                Iterator iterator;
                try {
                    // The same as case 27 for FallbackProvider: the sequence is always empty.
                    iterator = Arrays.asList(new FallbackProvider[0]).iterator();
                } catch (Throwable e) {
                    throw new ServiceConfigurationError(e.getMessage(), e);
                }
                return ParcelUtils.unmodifiableListCopy(SequencesKt.toList(SequencesKt.asSequence(iterator)));
            }
            default:
                return AlarmPermissionPolicySnapshot.createChildSerializers();
        }
    }
}
