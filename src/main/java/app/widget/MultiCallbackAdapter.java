package app.widget;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import app.dispatch7.LambdaDispatcher;
import ezpm.lanbatchupgrade.ResultConsumer;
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
public final class MultiCallbackAdapter implements Function, Consumer {
    // Selects which callback body runs for the accept/apply entry points.
    public final int kind;

    public final Object target;

    public MultiCallbackAdapter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void accept(Object value) {
        switch (this.kind) {
            // Kind 13: its body stands inline in MaintenanceActivity's request subscriber; nothing builds it.
            case 14:
                ((ResultConsumer) this.target).invoke(value);
                return;
            // Kinds 18, 19: they called an ezpm ResponseFunction that no file holds; nothing builds them.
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
            // The former default called an ezpm RxUtil error handler that no file holds; nothing builds such a kind.
            default:
                throw new IllegalStateException("no accept for kind " + kind);
        }
    }

    @Override
    public Object apply(Object value) {
        // Each case casts target to a different function type, so the kind must match the object
        // passed to the constructor.
        switch (this.kind) {
            // Kind 25: it called RalmeNoServer.mapSearchDeviceStatus with an ezpm ResponseFunction, both in no file; nothing builds it.
            // Kind 26: its body stands inline in RalmeNoServer.requestFirmwareCodeList (flatMap to checkFirmwareCodeList); nothing builds it.
            // Kinds 0, 2-12 and the former default: bodies stand inline in HcApiService's, HcTeamApiService's and HppApiService's own map / flatMap lambdas; nothing builds them.
            default:
                throw new IllegalStateException("no apply for kind " + kind);
        }
    }

    // f (BRVAH item click): its body stands inline in OSVPPlaybackRecordListFragment's own setOnItemClickListener; nothing hands this class to an item-click setter.

    // onActivityResult (ActivityResultCallback): its body stands inline in QrScanActivity's own registerForActivityResult lambda; nothing hands this class to it.

    // onCommitContent (the InputConnectionCompat.OnCommitContentListener role, R8 name InputConnectionCompat.a): androidx core's
    // own lambda, merged here by R8; nothing in the program hands this class to a commit-content setter.

    // onPagerChanged: its body stands inline in OSVPlaybackDateDialog's own setOnPagerChangeListener; nothing hands this class to it.

    // apply(list, i) (BiFunction, the shadow-list reducer): HcTeamApiService holds no such member; nothing hands this class to a BiFunction.
}
