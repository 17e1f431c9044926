package ezpm.dispatch2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import hik.business.os.convergence.component.widget.ClearEditText;
import hik.business.os.convergence.component.widget.CustomTextInputLayout;

import java.util.ArrayList;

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
            // case 0: SurfaceViewStrategy.onSizeChanged's posted surface rebuild, inline there; nothing builds it
            // cases 1, 2, 4, 6, 10, 12, 16: androidx core ResourcesCompat, CameraX, camera2-pipe, media3 and Material SideSheetBehavior's own lambdas, merged here by R8; nothing in the program builds them
            // case 3: CommonServiceImpl.openSadpPage's delayed retry, inline there; nothing builds it
            // case 5: GrowingIO debugger's own tip-view lambda, merged here by R8; nothing in the program builds it
            // case 7: WaitCompanyAdminAgreeDialog's post-layout height limit, written against another version of the dialog (DEFAULT_STATE); the current one limits companySv in its own root.post; nothing builds it
            // case 8: SampleStreamLayout.StartDownloadListener.onProgress's posted state update, inline there; nothing builds it
            // case 9: OSVPAccessCompManager's posted handleAccessWindowClick, inline there; nothing builds it
            // case 11: FetchChannels.sadpSearchRound's posted invokeCountDown, inline there; nothing builds it
            // case 14: OSVPPtzPortControlFragment.onPtzSetSuccess's cruise refresh, inline there; nothing builds it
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
            case 15 -> ((ClearEditText) switchingOwnerCpy).setSelection(switchingParamCpy);
            // default: StreamManagerViewModel.uploadStream's progress report, written against another version of it (the current one reports no progress); nothing builds it
            default -> {
            }
        }
    }

    public SwitchRunnable(Object switchingOwner, int switchingParam, int __signature) {
        this.__signature = __signature;
        this.switchingOwner = switchingOwner;
        this.switchingParam = switchingParam;
    }
}
