package app.widget;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import app.dispatch7.LambdaDispatcher;
import ezpm.lanbatchupgrade.ResultConsumer;
import ezpm.util.RxUtil;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import hik.business.os.convergence.feature.device.ralmeno.device.RalmeNoServer;
import hik.common.os.scanqrcode.view.QrScanActivity;

import java.util.List;

/**
 * One class implements many callback interfaces. Each entry point casts target to the type its
 * handler expects, so an instance only works for the entry points and kinds that match the object
 * it was built with.
 */
public final class MultiCallbackAdapter implements Function, io.reactivex.functions.BiFunction, Consumer, ActivityResultCallback {
    // Selects which callback body runs for the accept/apply entry points.
    public final int kind;

    public final Object target;

    public MultiCallbackAdapter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void accept(Object value) {
        // Unlisted kinds fall to the default, which casts target to RxUtil and value to Throwable.
        switch (this.kind) {
            // Kind 13: its body stands inline in MaintenanceActivity's request subscriber; nothing builds it.
            case 14:
                ((ResultConsumer) this.target).invoke(value);
                return;
            case 18:
                ((ResponseFunction) this.target).invoke(value);
                return;
            case 19:
                ((ResponseFunction) this.target).invoke(value);
                return;
            case 20:
                ((ResultConsumer) this.target).invoke(value);
                return;
            case 21:
                ((ResultConsumer) this.target).invoke(value);
                return;
            case 22:
                ((ResultConsumer) this.target).invoke(value);
                return;
            case 23:
                ((ResultConsumer) this.target).invoke(value);
                return;
            // If accept is called with a kind meant for apply, the call lands here and the casts
            // throw ClassCastException.
            default:
                RxUtil.invokeHandleErrorException((RxUtil) this.target, (Throwable) value);
                return;
        }
    }

    @Override
    public Object apply(Object value) {
        // Each case casts target to a different function type, so the kind must match the object
        // passed to the constructor.
        switch (this.kind) {
            case 25:
                return RalmeNoServer.mapSearchDeviceStatus((ResponseFunction) this.target, value);
            // Kind 26: its body stands inline in RalmeNoServer.requestFirmwareCodeList (flatMap to checkFirmwareCodeList); nothing builds it.
            // Kinds 0, 2-12 and the former default: bodies stand inline in HcApiService's, HcTeamApiService's and HppApiService's own map / flatMap lambdas; nothing builds them.
            default:
                throw new IllegalStateException("no apply for kind " + kind);
        }
    }

    // f (BRVAH item click): its body stands inline in OSVPPlaybackRecordListFragment's own setOnItemClickListener; nothing hands this class to an item-click setter.

    /**
     * Ignores kind; target must be the scan activity and the result must be a Uri.
     */
    @Override
    public void onActivityResult(Object obj) {
        QrScanActivity.onImagePicked((QrScanActivity) this.target, (Uri) obj);
    }

    // onCommitContent (the InputConnectionCompat.OnCommitContentListener role, R8 name InputConnectionCompat.a): androidx core's
    // own lambda, merged here by R8; nothing in the program hands this class to a commit-content setter.

    // onPagerChanged: its body stands inline in OSVPlaybackDateDialog's own setOnPagerChangeListener; nothing hands this class to it.

    /**
     * The two-argument form ignores kind and passes the list and the second value to the
     * shadow-list reducer.
     */
    @Override
    public Object apply(Object list, Object i) {
        return HcTeamApiService.applyShadowListReduceFunction((LambdaDispatcher) this.target, (List) list, i);
    }
}
