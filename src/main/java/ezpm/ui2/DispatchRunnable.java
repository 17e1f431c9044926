package ezpm.ui2;

import android.app.ActivityOptions;
import android.content.Intent;
import android.transition.ChangeImageTransform;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import androidx.camera.core.ImageCapture;


import hik.business.os.convergence.NativeViewEntryImpl;
import hik.business.os.convergence.R;
import hik.business.os.convergence.databinding.ActivityWelcomeBinding;
import hik.business.os.convergence.databinding.FragmentDeliveryBinding;
import hik.business.os.convergence.feature.account.login.RegisterLoginGuideActivity;
import hik.business.os.convergence.feature.site.linkage.manager.ui.LinkageRuleHolder;
import hik.business.os.convergence.feature.welcome.WelcomeActivity;
import hik.common.os.hcc.qrcode.camera.CameraManager;

// Runs one of several posted actions on the given object, chosen by kind.
public final class DispatchRunnable implements Runnable {
    /**
     * The kind fixes what arg is cast to. A mismatch fails with ClassCastException only when run
     * executes.
     */
    public final Object arg;
    public final int kind;

    public DispatchRunnable(Object obj, int i) {
        this.kind = i;
        this.arg = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Kind 0: inline in BaseExtStatusActivity (binding.root.post: preloadEmbeddedWebConfigFragment()).
            // Kinds 1, 2: inline in CircleProgressBar's init (postDelayed postInvalidate) and ProgressBar's init (post: progress = mAttrs.progress).
            // Kind 3: GrowingIO's own screenshot-provider refresh (its view-tree listener ViewStateListener builds it, and nothing builds that listener).
            // Kind 4: runs the delegate of an ezpm.dispatch11.faultCheckListener, a host in no file (no current class of that role); nothing builds it.
            // Kind 5: written against another version of DeviceConfigView (a pending-task runner the current view lacks); nothing builds it.
            // Kind 6: inline in WebViewPreLoader's release (AsyncTask.execute: destroyServer(server)); nothing builds it.
            // Kind 7: inline in OSVPVideoWallFragment's touch handling (windowGroup.post: ensureDefaultSelection(), startPlayCurPage()); nothing builds it.
            case 8:
                NativeViewEntryImpl nativeViewEntryImpl = (NativeViewEntryImpl) this.arg;
                // This only clears these three references; no other teardown happens here.
                nativeViewEntryImpl.setHeightAdjuster(null);
                nativeViewEntryImpl.setWebView(null);
                nativeViewEntryImpl.setFailedLoadLayout(null);
                return;
            // Kinds 9, 10, 15, 16, 27, 28: media3 (DefaultPreloadManager, PreCacheHelper) and CameraX camera2-pipe's own lambdas, merged here by R8; nothing in the program builds them.
            case 11:
                LinkageRuleHolder linkageRuleHolder = (LinkageRuleHolder) this.arg;
                // Measured widths are zero before the first measure pass, so this must run after
                // layout. For example, a 600 px layout with a 200 px detail text caps the prompt
                // at 400 px.
                linkageRuleHolder.invalidPromptText.setMaxWidth(linkageRuleHolder.invalidLayout.getMeasuredWidth() - linkageRuleHolder.invalidDetailText.getMeasuredWidth());
                linkageRuleHolder.invalidPromptText.setText(R.string.kOSCVGLinkageRuleInvalid);
                return;
            case 12:
                WelcomeActivity welcomeActivity = (WelcomeActivity) this.arg;
                // A destroyed activity cannot start the next screen, so the whole step is skipped.
                if (!welcomeActivity.isDestroyed()) {
                    Intent intent = new Intent(welcomeActivity, RegisterLoginGuideActivity.class);
                    intent.putExtra("select_identity", true);
                    ActivityWelcomeBinding bgBinding = welcomeActivity.getBinding();
                    // With no binding, both shared-element views are null.
                    ImageView bgView = bgBinding != null ? bgBinding.hcLoading2 : null;
                    ActivityWelcomeBinding logoBinding = welcomeActivity.getBinding();
                    ImageView logoView = logoBinding != null ? logoBinding.loginLogoView : null;
                    // "bg" and "logo" must match the transition names on the target screen's views
                    // for those images to animate between screens.
                    ActivityOptions makeSceneTransitionAnimation = ActivityOptions.makeSceneTransitionAnimation(welcomeActivity, new Pair<View, String>(bgView, "bg"), new Pair<View, String>(logoView, "logo"));
                    welcomeActivity.getWindow().setSharedElementEnterTransition(new ChangeImageTransform(welcomeActivity, null));
                    welcomeActivity.startActivity(intent, makeSceneTransitionAnimation.toBundle());
                    // Finishing after the transition, rather than at once, keeps this screen until
                    // the shared elements have moved.
                    welcomeActivity.supportFinishAfterTransition();
                    return;
                }
                return;
            // Kind 13: inline in LetterSideBar.hideBubbleRunnable.
            // Kind 14: inline in OSVPWalkieFragment.initView (binding.root.post: applyWindowScaleRatio).
            // Kind 17: written against another version of DeliveryAccountListAdapter's item layout (inner / outer layouts); the current MyViewHolder.requestListLayout posts the relayout; nothing builds it.
            case 18:
                ((FragmentDeliveryBinding) this.arg).scrollViewRoot.fullScroll(View.FOCUS_DOWN);
                return;
            // Kinds 19-21: inline in WebSocketClientAgent.mHeartRunnable, Slider.setProgress (post: callListeners(true)) and SliderCore.onTouchActionUp (post: updateProcessFromTouch, callListeners).
            // Kind 22: inline in BaseBottomSheetDialog.initListener (dialogView.post: height clamp).
            case 23:
                CameraManager.runPendingTask((CameraManager) this.arg);
                return;
            // Kind 24: inline in NetSdkUtil.tryLoginAsync (netSdkExecutor.execute).
            // Kind 25: inline in OSVPAccessWalkieButton's loading retry (hostView.postDelayed: refreshButtonAndNotifyBar()); kind 26: inline in OSVPAccessWalkieControl.intercomStartTimeoutRunnable; nothing builds them.
            // Every kind not listed above treats arg as a screen-flash listener.
            default:
                ((ImageCapture.ScreenFlashListener) this.arg).onCompleted();
                return;
        }
    }
}
