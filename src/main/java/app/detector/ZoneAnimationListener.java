/*
 * Animation callbacks picked by an event type. Types 0 and 1 end the swap and first-selection
 * moves started by DetectorSwapClickListener. Any other type fades out the transition background
 * of a PresentFlutterActivity. The target is cast according to the type, so the type and object
 * given to the constructor must agree or a ClassCastException follows.
 */
package app.detector;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.hikvision.hikconnect.axiom2.R;

import hik.business.os.ep2.activity.PresentFlutterActivity;

public final class ZoneAnimationListener implements Animation.AnimationListener {

    public final Object target;
    public final int eventType;

    public ZoneAnimationListener(Object t, int i) {
        this.eventType = i;
        this.target = t;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        switch (eventType) {
            case 0:
                // During a swap the selected slot itself is hidden while its animated copy moves
                // out; the operate button stays off until the end.
                DetectorSwapClickListener c = (DetectorSwapClickListener) target;
                c.activity.btnOperate.setEnabled(false);
                c.activity.selectedDeviceLly.setVisibility(View.INVISIBLE);
                return;
            case 1:
                // A first selection only disables the button; the slot stays visible.
                c = (DetectorSwapClickListener) target;
                c.activity.btnOperate.setEnabled(false);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation dontCare) {
    }

    @Override
    public final void onAnimationEnd(Animation dontCare) {
        switch (eventType) {
            case 0:
                DetectorSwapClickListener c = (DetectorSwapClickListener) target;
                // If the activity is finishing, the views are left alone and the button stays
                // disabled.
                if (!c.activity.isFinishing()) {
                    c.activity.btnOperate.setEnabled(true);
                    c.activity.imgDevice.setImageResource(R.drawable.device_other);
                    c.activity.imgDeviceBg.setVisibility(View.VISIBLE);
                    // selectedCamera was set before the animation started, so it names the camera
                    // now shown.
                    c.activity.tvDeviceName.setText(c.activity.selectedCamera.getName());
                    c.activity.tvDeviceName.setVisibility(View.VISIBLE);
                    c.activity.selectedDeviceLly.setVisibility(View.VISIBLE);
                    c.activity.selectedDeviceAnim.setVisibility(View.GONE);
                    c.activity.unSelectedDeviceAnim.setVisibility(View.GONE);
                    // Both animated copies are hidden first, then showCameraList redraws the list
                    // with the swapped entries.
                    c.activity.showCameraList();
                }
                return;
            case 1:
                c = (DetectorSwapClickListener) target;
                if (!c.activity.isFinishing()) {
                    c.activity.btnOperate.setEnabled(true);
                    c.activity.imgDevice.setImageResource(R.drawable.device_other);
                    c.activity.imgDeviceBg.setVisibility(View.VISIBLE);
                    c.activity.tvDeviceName.setText(c.activity.selectedCamera.getName());
                    c.activity.tvDeviceName.setVisibility(View.VISIBLE);
                    c.activity.selectedDeviceLly.setVisibility(View.VISIBLE);
                    c.activity.selectedDeviceAnim.setVisibility(View.GONE);
                    // Only the selected copy was shown for a first selection, so only that copy is
                    // hidden here.
                    c.activity.showCameraList();
                }
                return;
            default:
                // Other types fade the background from fully opaque to clear over 600 ms, starting
                // only when the animation ends; with no background view nothing happens.
                PresentFlutterActivity t = (PresentFlutterActivity) target;
                AlphaAnimation animation1 = new AlphaAnimation(1f, 0f);
                animation1.setDuration(600);
                View bgView = t.getTransitionBgView();
                if (bgView != null) {
                    bgView.startAnimation(animation1);
                }


                return;
        }
    }

    private final void onSlideIn(Animation dontCare) {
    }

    private final void onFadeIn(Animation dontCare) {
    }

    private final void onFadeOut(Animation dontCare) {
    }

    private final void onSlideOut(Animation dontCare) {
    }
}
