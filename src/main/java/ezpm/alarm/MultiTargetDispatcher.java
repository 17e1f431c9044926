package ezpm.alarm;

import ezpm.accountui.AuthSyncCallback;
import ezpm.channel.ResultCallback;
import ezpm.channel.ResultForwarder;
import ezpm.channel.UploadResultCallback;
import ezpm.config.ConfigManager;
import app.functional.Consumer1;
import app.site.transfer.ui.MenuItem2;
import app.site.transfer.ui.OnItemSelectedListener2;
import app.navigation.EntryProvider;
import app.callback6.AccountPrefs;

import hik.business.os.convergence.feature.me.account.SettingsActivity;

import okhttp3.Call;
import okhttp3.EventListener;

/**
 * One class serves several callback interfaces. kind picks both the branch and the type target
 * must have. A kind whose branch casts target to a different type throws ClassCastException on
 * first use.
 */
public final class MultiTargetDispatcher implements Consumer1, EventListener.Factory, OnItemSelectedListener2 {
    public final Object target;
    public final int kind;

    public MultiTargetDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    // apply (Mapper) kinds 0-2, 4-13, 16-18 and its default: nothing builds them; their bodies stand inline in the
    // hosts' lambdas (Axiom2HttpServiceImpl.getRealUserInfo's map / flatMap, Axiom2RetrofitClient2.requestUserInfo's map /
    // onErrorResumeNext, Axiom2ServiceImpl.configDeviceTimeZone / getMandateLogInfo / invalidMandateLog / saveMandateLog /
    // getDeleteDeviceObservable / allHCCameraList, IsapiServiceImpl.isapiRequest's map).

    /**
     * Kinds 22 and 23 run the same code, as do 26 and 27, and 28 and the default. Any unlisted
     * kind casts target to UploadResultCallback.
     */
    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            // kinds 3, 14, 15: nothing builds them; bodies inline in Axiom2RetrofitClient2.requestUserInfo's doOnNext and Axiom2ServiceImpl.configDeviceTimeZone's subscribe lambdas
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

    // apply(Object, Object) (PairFunction, Axiom2ServiceImpl.combineCameraLists over a FunctionPairAdapter): nothing builds it;
    // the pass-through selector stands inline in Axiom2ServiceImpl.allHCCameraList's flatMap.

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
