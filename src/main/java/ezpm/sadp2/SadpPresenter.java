package ezpm.sadp2;

import com.alibaba.fastjson.JSON;

import app.callbacks.StringPairListener;
import app.flutter.callbacks.NavigationCallback2;
import app.functional.Consumer1;
import app.functional.Mapper;
import app.torvarex.AppHelper;
import app.log.Logger2;
import io.reactivex.Single;
import ezpm.sadp4.DeviceListener;
import ezpm.sadp4.SadpMarker;

import hik.business.os.convergence.feature.main.MainPageEventHandler;
import hik.pm.business.sadp.sdk.SadpServer;
import hik.pm.business.sadp.sdk.model.StartSADPParam;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One class serves several callback roles, and $id picks the branch each method runs. An instance
 * built for one role must only be handed to the caller that matches that id.
 */
// The ConvergenceListener role (handleError(Exception)) went from the supertypes: nothing reads a SadpPresenter as one or calls handleError through it
public final class SadpPresenter implements Consumer1, StringPairListener, Mapper {
    // Selects which callback body this instance runs.
    public final int $id;

    public SadpPresenter(int id) {
        this.$id = id;
    }

    @Override
    public final void onPairSubmitted(String str, String str2) {
        // Both strings are ignored. The main Flutter stack is closed before navigation event 4 is
        // posted, so the event is delivered after the stack is gone.
        AppHelper.getInstance().finishMainFlutterStack();
        MainPageEventHandler.postEvent(new NavigationCallback2(4));
    }

    public final void handleError(Exception exc) {
    }

    @Override
    public final void accept(Object obj) {
        // Ids 11 and 13 cast obj to Throwable, so they must only receive errors, which they log as
        // JSON. Ids 7 and 8 do nothing. Any other id logs a start success.
        switch (this.$id) {
            case 7:
                Unit unit = Unit.INSTANCE;
                return;
            case 8:
                Unit unit2 = Unit.INSTANCE;
                return;
            case 11:
                Logger2.debug("BatchConfigPresenter sadp", "sadp开启失败: " + JSON.toJSONString((Throwable) obj));
                return;
            case 12:
                Logger2.debug("BatchConfigPresenter sadp", "sadp 重新开启成功");
                return;
            case 13:
                Logger2.debug("BatchConfigPresenter sadp", "sadp 重新开启失败: " + JSON.toJSONString((Throwable) obj));
                return;
            default:
                Logger2.debug("BatchConfigPresenter sadp", "sadp 开启成功");
                return;
        }
    }

    @Override
    public final Object apply(Object obj) {
        // Ids 14 and 15 ignore the input and emit true. Any other id expects a StartSADPParam and
        // starts the server, and only the listener and filter rule reach start.
        switch (this.$id) {
            case 14:
                return Single.just(Boolean.valueOf(true));
            case 15:
                return Single.just(Boolean.valueOf(true));
            default:
                StartSADPParam startSADPParam = (StartSADPParam) obj;
                SadpMarker sadpMarker = SadpServer.getInstance();
                DeviceListener listener = startSADPParam.getListener();
                int filterRule = startSADPParam.getFilterRule();
                startSADPParam.getRefreshTime();
                return ((SadpServer) sadpMarker).start(listener, filterRule);
        }
    }

    // onApplyWindowInsets: body inline in axalarmmodule BaseActivity.onCreate's system-bar insets listener (ViewCompat.setOnApplyWindowInsetsListener); nothing uses this class as an OnApplyWindowInsetsListener.

    // onFrameStarted: CameraX camera2-pipe's own FrameDistributor frame-start lambda, merged here by R8; nothing in the program uses this class as a FrameStartedListener.

    public SadpPresenter(Function1 function1, int id) {
        this.$id = id;
    }
}
