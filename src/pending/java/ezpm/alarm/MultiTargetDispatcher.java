package ezpm.alarm;

import ezpm.accountui.AuthSyncCallback;
import ezpm.callback.FunctionPairAdapter;
import ezpm.channel.ResultCallback;
import ezpm.channel.ResultForwarder;
import ezpm.channel.UploadResultCallback;
import ezpm.config.ConfigManager;
import ezpm.dispatch.CallbackDispatcher2;
import ezpm.dispatch.MultiCallbackDispatcher;
import ezpm.dispatch.SwitchFunction1;
import app.functional.Consumer1;
import app.functional.Mapper;
import app.functional.PairFunction;
import app.site.transfer.ui.MenuItem2;
import app.site.transfer.ui.OnItemSelectedListener2;
import app.navigation.EntryProvider;
import app.callback6.AccountPrefs;

import hik.business.os.convergence.feature.alarmhost.service.Axiom2HttpServiceImpl;
import hik.business.os.convergence.feature.alarmhost.service.Axiom2RetrofitClient2;
import hik.business.os.convergence.feature.alarmhost.service.Axiom2ServiceImpl;
import hik.business.os.convergence.feature.alarmhost.service.IsapiServiceImpl;
import hik.business.os.convergence.feature.me.account.SettingsActivity;

import okhttp3.Call;
import okhttp3.EventListener;

/**
 * One class serves several callback interfaces. kind picks both the branch and the type target
 * must have. A kind whose branch casts target to a different type throws ClassCastException on
 * first use.
 */
public final class MultiTargetDispatcher implements Mapper, Consumer1, PairFunction, EventListener.Factory, OnItemSelectedListener2 {
    public final Object target;
    public final int kind;

    public MultiTargetDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Kinds not listed here, including those meant for accept, fall to the default and cast target
     * to DispatchLambda.
     */
    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return Axiom2HttpServiceImpl.mapHttpResponse((SwitchFunction1) this.target, obj);
            // kind 1: its body stands inline in Axiom2HttpServiceImpl.Companion.saveRealUserInfo (getRealUserInfo's flatMap); nothing builds it
            case 2:
                return Axiom2RetrofitClient2.mapToJuridicalInfo((SwitchFunction1) this.target, obj);
            case 4:
                return Axiom2RetrofitClient2.flatMapUserInfo((SwitchFunction1) this.target, obj);
            case 5:
                return Axiom2ServiceImpl.invokeTimeZoneMapper((SwitchFunction1) this.target, obj);
            case 6:
                return Axiom2ServiceImpl.invokeMandateLogMapper((SwitchFunction1) this.target, obj);
            case 7:
                return Axiom2ServiceImpl.invokeDeleteDeviceMapper((SwitchFunction1) this.target, obj);
            case 8:
                return Axiom2ServiceImpl.applyCameraListMapper((DeviceFunction) this.target, obj);
            case 9:
                return Axiom2ServiceImpl.invokeCameraListMapper((SwitchFunction1) this.target, obj);
            case 10:
                return Axiom2ServiceImpl.invokeCameraMapper((SwitchFunction1) this.target, obj);
            case 11:
                return Axiom2ServiceImpl.invokeChannelMapper((DeviceFunction) this.target, obj);
            // kind 12: its body stands inline in Axiom2ServiceImpl.invalidMandateLog's map lambda; nothing builds it
            case 13:
                return Axiom2ServiceImpl.invokeConfigTimeZoneMapper((MultiCallbackDispatcher) this.target, obj);
            case 16:
                return Axiom2ServiceImpl.invokeTimeFunction((CallbackDispatcher2) this.target, obj);
            // kind 17: its body stands inline in Axiom2ServiceImpl.saveMandateLog's map lambda; nothing builds it
            case 18:
                return Axiom2ServiceImpl.invokeDeviceObservableMapper((SwitchFunction1) this.target, obj);
            default:
                return IsapiServiceImpl.invokeRequestFunction((DispatchLambda) this.target, obj);
        }
    }

    /**
     * Kinds 22 and 23 run the same code, as do 26 and 27, and 28 and the default. Any unlisted
     * kind casts target to UploadResultCallback.
     */
    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 3:
                Axiom2RetrofitClient2.acceptUserInfo((CallbackDispatcher2) this.target, obj);
                return;
            case 14:
                Axiom2ServiceImpl.runTimeZoneConsumer2((MultiCallbackDispatcher) this.target, obj);
                return;
            case 15:
                Axiom2ServiceImpl.runTimeZoneConsumer((ErrorCallback) this.target, obj);
                return;
            case 22:
                ((AuthSyncCallback) this.target).invoke(obj);
                return;
            case 23:
                ((AuthSyncCallback) this.target).invoke(obj);
                return;
            case 25:
                ((ResultForwarder) this.target).invoke(obj);
                return;
            case 26:
                ((ResultCallback) this.target).invoke(obj);
                return;
            case 27:
                ((ResultCallback) this.target).invoke(obj);
                return;
            case 28:
                ((UploadResultCallback) this.target).invoke(obj);
                return;
            default:
                ((UploadResultCallback) this.target).invoke(obj);
                return;
        }
    }

    /**
     * Ignores kind, so target must always be a FunctionPairAdapter.
     */
    @Override
    public final Object apply(Object obj, Object obj2) {
        return Axiom2ServiceImpl.combineCameraLists((FunctionPairAdapter) this.target, obj, obj2);
    }

    /**
     * Ignores kind, and passes target as the EventListener for every created call.
     */
    @Override // okhttp3.EventListener.Factory
    public final EventListener create(Call call) {
        // OkHttp's EventListener.asFactory(): the same listener for every call.
        return (EventListener) this.target;
    }

    /**
     * Ignores kind and position, and target must be the SettingsActivity. Only ids 1001 and 1002
     * act; other ids return without change.
     */
    @Override
    public final void selectItem(int i, MenuItem2 menuItem2) {
        SettingsActivity activity = (SettingsActivity) this.target;
        int id = menuItem2.id;
        // 1002 stores orientation 0 and sets portrait_or_not to false. 1001 stores orientation 1
        // and leaves portrait_or_not unchanged.
        if (id != 1001) {
            if (id != 1002) {
                return;
            }
            AccountPrefs.getInstance().setFlag("portrait_or_not", false);
            // putInt2 takes the value first and the key second.
            AccountPrefs.getInstance().putInt2(0, "orientation");
            // Preferences are written before refresh and applyOrientation, so both run after the
            // new value is stored.
            ConfigManager.getInstance().refresh();
            EntryProvider.getFrameEntry().applyOrientation(activity);
            return;
        }
        AccountPrefs.getInstance().putInt2(1, "orientation");
        ConfigManager.getInstance().refresh();
        EntryProvider.getFrameEntry().applyOrientation(activity);
    }
}
