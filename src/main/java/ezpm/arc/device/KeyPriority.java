package ezpm.arc.device;

import android.content.DialogInterface;

import ezpm.dialog10.PositiveClickListener;
import app.log.Logger2;
import io.reactivex.Observable;
import ezpm.sadp4.BoolCallback;
import ezpm.sadp4.DeviceListener;
import ezpm.sadp4.SadpMarker;
import ezpm.util6.GsonUtils;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import hik.business.os.convergence.feature.device.arc.ArcServiceManageActivity;
import hik.business.os.convergence.feature.device.config.presenter.DeviceConfigPresenter;
import hik.pm.business.hppfoundation.error.ErrorMapper;
import hik.pm.business.sadp.sdk.SadpServer;
import hik.pm.business.sadp.sdk.model.StartSADPParam;

// Shared callback; the mode selects which behaviour each interface method performs.
public final class KeyPriority implements PositiveClickListener, Function, Consumer, BoolCallback {
    /**
     * Fixed at construction and read by every method's switch. An instance built for one interface
     * falls into the default branch of the others.
     */
    public final int mode;

    public KeyPriority(int mode) {
        this.mode = mode;
    }

    /**
     * The presenter is not kept; this instance always has mode 8, which reaches only default
     * branches.
     */
    public KeyPriority(DeviceConfigPresenter presenter) {
        this.mode = 8;
    }

    /**
     * No action on confirm for any mode.
     */
    @Override public void onConfirm(DialogInterface dialog) {
        int FLAG_NONE = ArcServiceManageActivity.FLAG_NONE;
    }

    // Firebase Sessions' component factories (modes 27, 28, default), media3's AudioOutput listener events (modes 17-20, default) and constraintlayout's Transition curves (modes 9-14, default), with their interfaces: those libraries' own lambdas, merged here by R8; nothing in the program builds them.

    /**
     * On false nothing starts. On true, mode 2 starts SADP on the io scheduler, and
     * modes 3 and 4 log the success or the error on the main thread.
     */
    @Override public void onResult(boolean success) {
        if (success) {
            StartSADPParam param = new StartSADPParam(0, 15, null);
            Observable.just(param).flatMap(new KeyPriority(2)).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new KeyPriority(3), new KeyPriority(4));
        }
    }

    /**
     * Mode 3 logs success and mode 4 logs the value as JSON. Any other mode requires a Throwable,
     * or the cast fails.
     */
    @Override public void accept(Object value) {
        int mode = this.mode;

        switch (mode) {
            case 3: {
                String TAG = "DeviceConfigPresenter";
                Logger2.debug(TAG, "sadp 开启成功");
                return;
            }
            case 4: {
                String TAG = "DeviceConfigPresenter";
                String gson = GsonUtils.GSON.toJson(value);
                String msg = "sadp开启失败: " + gson;
                Logger2.debug(TAG, msg);
                return;
            }
            default: {
                String TAG = "DeviceConfigPresenter";
                String errorMessage = ErrorMapper.toErrorInfo((Throwable) value).getErrorMessage();
                String msg = "startProbeDeviceInfoCheckTask : " + errorMessage;
                Logger2.debug(TAG, msg);
                return;
            }
        }
    }

    @Override public Object apply(Object value) {
        int mode = this.mode;

        switch (mode) {
            case 2: {
                StartSADPParam it = (StartSADPParam) value;
                SadpMarker sadpServer = SadpServer.getInstance();

                DeviceListener deviceListener = it.getListener();

                int i = it.getFilterRule();

                // The refresh time is read but not used; only the listener and the filter rule
                // reach start.
                it.getRefreshTime();
                return ((SadpServer) (sadpServer)).start(deviceListener, i);
            }
            case 5: {
                long time = ((Long) value).longValue();
                // Counts down from 18, so an input of 5 gives 13. Inputs above 18 give negative
                // values.
                long seconds2 = 18 - time;
                return seconds2;
            }
            // default (a serial's device-info query chained through AppPresenter(17)): written against another version of DeviceServer (no queryDeviceInfo(serial)); no builder reaches it.
            default:
                throw new IllegalArgumentException("KeyPriority.apply: unknown mode " + mode);
        }
    }
}
