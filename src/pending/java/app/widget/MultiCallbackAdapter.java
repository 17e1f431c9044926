package app.widget;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;

import action.dispatch.MapActionLambda;
import app.dispatch7.LambdaDispatcher;
import ezpm.recycler.f;
import ezpm.ralmeno.FirmwareCodeMapper;
import ezpm.lanbatchupgrade.ResultConsumer;
import ezpm.results.ResultFunction;
import ezpm.util.RxUtil;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import hik.business.os.convergence.feature.device.ralmeno.device.RalmeNoServer;
import hik.common.os.axalarmmodule.http.api.kmp.hc.HcApiService;
import hik.common.os.axalarmmodule.http.api.kmp.hc.HcTeamApiService;
import hik.common.os.axalarmmodule.http.api.kmp.hpp.HppApiService;
import hik.common.os.axalarmmodule.setting.maintenance.MaintenanceActivity;
import hik.common.os.calendarview.OnPagerChangeListener;
import hik.common.os.scanqrcode.view.QrScanActivity;
import hik.common.os.videoplayer.view.palybackpanel.OSVPPlaybackRecordListFragment;
import hik.common.os.videoplayer.view.palybackpanel.OSVPlaybackDateDialog;

import java.util.Calendar;
import java.util.List;

/**
 * One class implements many callback interfaces. Each entry point casts target to the type its
 * handler expects, so an instance only works for the entry points and kinds that match the object
 * it was built with.
 */
public final class MultiCallbackAdapter implements Function, io.reactivex.functions.BiFunction, Consumer, ActivityResultCallback, f, OnPagerChangeListener,
        InputConnectionCompat.OnCommitContentListener {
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
            case 13:
                // Kind 13 goes through the activity handler, while kind 14 calls the consumer
                // directly.
                MaintenanceActivity.onMaintenanceResult((ResultConsumer) this.target, value);
                return;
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
            case 0:
                return HcApiService.applyAddCloudUserFunction((ResultFunction) this.target, value);
            case 2:
                return HcTeamApiService.applyShadowFlatFunction((MapRequestFunction) this.target, value);
            case 3:
                return HcTeamApiService.applyUpgradeTipsFunction((ResultFunction) this.target, value);
            case 4:
                return HcTeamApiService.applyUnboundSubDevListFunction((TeamResultFunction) this.target, value);
            case 5:
                return HcTeamApiService.applyShadowListFunction((MapActionLambda) this.target, value);
            case 6:
                return HcTeamApiService.applyModifySubDeviceFunction((ResultFunction) this.target, value);
            case 7:
                return HcTeamApiService.applyDeleteSubDeviceFunction((ResultFunction) this.target, value);
            case 8:
                return HcTeamApiService.applyScanSubDevFunction((ResponseFunction) this.target, value);
            case 9:
                return HcTeamApiService.applySubDevBindStatusListFunction((ResponseFunction) this.target, value);
            case 10:
                return HcTeamApiService.applySubDevInfoFlatFunction((ResponseFunction) this.target, value);
            case 11:
                return HcTeamApiService.applyWifiListFunction((ResponseFunction) this.target, value);
            case 12:
                return HcTeamApiService.applyInfoFlatFunction((TeamResultFunction) this.target, value);
            case 25:
                return RalmeNoServer.mapSearchDeviceStatus((ResponseFunction) this.target, value);
            case 26:
                return RalmeNoServer.mapSearchFirmwareCode((FirmwareCodeMapper) this.target, value);
            // Unlisted kinds reach the HppApiService product-info handler.
            default:
                return HppApiService.applyProductInfoFunction((ResponseFunction) this.target, value);
        }
    }

    /**
     * Ignores kind and always forwards to the record-list fragment, so target must be that
     * fragment.
     */
    @Override
    public void f(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        OSVPPlaybackRecordListFragment.onRecordItemClick((OSVPPlaybackRecordListFragment) this.target, baseQuickAdapter, view, i);
    }

    /**
     * Ignores kind; target must be the scan activity and the result must be a Uri.
     */
    @Override
    public void onActivityResult(Object obj) {
        QrScanActivity.onImagePicked((QrScanActivity) this.target, (Uri) obj);
    }

    @Override
    public boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int i, Bundle bundle) {
        // Ignores kind; target must be a View.
        return InputConnectionCompat.a((View) this.target, inputContentInfoCompat, i, bundle);
    }

    @Override
    public void onPagerChanged(Calendar calendar, int i) {
        OSVPlaybackDateDialog.onCalendarPageChanged((OSVPlaybackDateDialog) this.target, calendar, i);
    }

    /**
     * The two-argument form ignores kind and passes the list and the second value to the
     * shadow-list reducer.
     */
    @Override
    public Object apply(Object list, Object i) {
        return HcTeamApiService.applyShadowListReduceFunction((LambdaDispatcher) this.target, (List) list, i);
    }
}
