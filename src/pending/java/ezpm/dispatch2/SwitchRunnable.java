package ezpm.dispatch2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.camera.camera2.impl.CameraCallbackMap;
import androidx.camera.camera2.pipe.core.AndroidThreads;
import androidx.camera.core.imagecapture.TakePictureRequest;
import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.video.internal.audio.BufferedAudioStream;
import androidx.core.content.res.ResourcesCompat;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;

import com.cydalin.debug.SampleStreamLayout;
import com.cydalin.debug.SampleStreamLayout$startDownload$1;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.growingio.android.debugger.ThreadSafeTipView;

import hik.business.os.convergence.component.widget.ClearEditText;
import hik.business.os.convergence.component.widget.CustomTextInputLayout;
import hik.business.os.convergence.databinding.DialogWaitCompanyAdminAgreeBinding;
import hik.business.os.convergence.feature.account.joincompany.WaitCompanyAdminAgreeDialog;
import hik.business.os.convergence.feature.device.play.FetchChannels;
import hik.business.os.convergence.feature.flutter.service.CommonServiceImpl;
import hik.common.os.commonwidget.horizonui.loading.SurfaceViewStrategy;
import hik.common.os.usersubmitlog.ui.StreamManagerViewModel$uploadStream$1$1$2$request$1;
import hik.common.os.videoplayer.view.access.OSVPAccessCompManager;
import hik.common.os.videoplayer.view.ptz.OSVPPtzPortControlFragment;

import io.reactivex.internal.schedulers.d;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * Runs one of several posted tasks, chosen by the case index
 * */
public final class SwitchRunnable implements Runnable {
    public final int __signature;
    public final int switchingParam;
    public final Object switchingOwner;

    public SwitchRunnable(int switchingParam, Object switchingOwner, int __signature) {
        this.__signature = __signature;
        this.switchingParam = switchingParam;
        this.switchingOwner = switchingOwner;
    }

    @Override
    public final void run() {
        final int sigCpy = this.__signature;
        final int switchingParamCpy = this.switchingParam;
        final Object switchingOwnerCpy = this.switchingOwner;

        switch (sigCpy) {
            case 0 -> SurfaceViewStrategy.postSizeChanged(switchingParamCpy, (SurfaceViewStrategy) switchingOwnerCpy);
            case 1 -> ResourcesCompat.FontCallback.b((androidx.core.content.res.ResourcesCompat.FontCallback) switchingOwnerCpy, switchingParamCpy);
            case 2 -> BufferedAudioStream.d((androidx.camera.video.internal.audio.BufferedAudioStream) switchingOwnerCpy, switchingParamCpy);
            case 3 -> {
                d ioScheduler = CommonServiceImpl.ioScheduler;
                ((CommonServiceImpl) switchingOwnerCpy).retrySadpPage(switchingParamCpy - 1);
            }
            case 4 -> CameraCallbackMap.b((CameraCaptureCallback) switchingOwnerCpy, switchingParamCpy);
            case 5 -> {
                ThreadSafeTipView cachedTip = (ThreadSafeTipView) switchingOwnerCpy;
                cachedTip.a_3.setErrorMessage(cachedTip.b.getResources().getText(switchingParamCpy));
            }
            case 6 -> AndroidThreads.a(switchingParamCpy, (Runnable) switchingOwnerCpy);
            case 7 -> {
                DialogWaitCompanyAdminAgreeBinding cachedBinding = (DialogWaitCompanyAdminAgreeBinding) switchingOwnerCpy;

                int DEFAULT_STATE = WaitCompanyAdminAgreeDialog.DEFAULT_STATE;
                // Once the root layout reaches the given height, limit the scroll view to fit within it.
                View rootLayout = cachedBinding.rootLayout;
                View scrollView = cachedBinding.scrollView;
                if (rootLayout.getMeasuredHeight() >= switchingParamCpy) {
                    final ViewGroup.LayoutParams lp = scrollView.getLayoutParams();
                    lp.height = switchingParamCpy - scrollView.getTop();
                    scrollView.setLayoutParams(lp);
                }
            }
            case 8 -> SampleStreamLayout$startDownload$1.updateDownloadState((com.cydalin.debug.SampleStreamLayout) switchingOwnerCpy, switchingParamCpy);
            case 9 -> OSVPAccessCompManager.handleAccessWindowClickPosted((hik.common.os.videoplayer.view.access.OSVPAccessCompManager) switchingOwnerCpy, switchingParamCpy);
            case 10 -> TakePictureRequest.e((androidx.camera.core.imagecapture.TakePictureRequest) switchingOwnerCpy, switchingParamCpy);
            case 11 -> FetchChannels.countDownRound((hik.business.os.convergence.feature.device.play.FetchChannels.SadpSearchCallback) switchingOwnerCpy, switchingParamCpy);
            case 12 -> AudioRendererEventListener.EventDispatcher.k((androidx.media3.exoplayer.audio.AudioRendererEventListener.EventDispatcher) switchingOwnerCpy, switchingParamCpy);
            case 13 -> {
                CustomTextInputLayout sampleCountDownInputView = (CustomTextInputLayout) switchingOwnerCpy;
                if (sampleCountDownInputView.countDownView != null) {
                    View v = sampleCountDownInputView.getChildCount() > 1 ? sampleCountDownInputView.getChildAt(0) : null;
                    FrameLayout container = (v instanceof FrameLayout ? (FrameLayout) v : null);
                    if (container != null) {
                        ArrayList layouts = CustomTextInputLayout.findLinearLayouts(container);
                        if (layouts.size() == 2) {
                            LinearLayout ll = (LinearLayout) layouts.get(1);
                            ll.setVisibility(switchingParamCpy);
                            if (switchingParamCpy == View.GONE) {
                                sampleCountDownInputView.adjustPadding(sampleCountDownInputView.getEditText(), "");
                            } else {
                                sampleCountDownInputView.adjustPadding(sampleCountDownInputView.getEditText(), sampleCountDownInputView.countDownView.getText().toString());
                            }
                        }
                    }
                }
            }
            case 14 -> OSVPPtzPortControlFragment.refreshCruiseOnSuccess(switchingParamCpy, (hik.common.os.videoplayer.view.ptz.OSVPPtzPortControlFragment) switchingOwnerCpy);
            case 15 -> ((ClearEditText) switchingOwnerCpy).setSelection(switchingParamCpy);
            case 16 -> SideSheetBehavior.b((com.google.android.material.sidesheet.SideSheetBehavior) switchingOwnerCpy, switchingParamCpy);
            default -> StreamManagerViewModel$uploadStream$1$1$2$request$1.reportProgress(switchingParamCpy, (kotlin.jvm.functions.Function1) switchingOwnerCpy);
        }
    }

    public SwitchRunnable(Object switchingOwner, int switchingParam, int __signature) {
        this.__signature = __signature;
        this.switchingOwner = switchingOwner;
        this.switchingParam = switchingParam;
    }
}
