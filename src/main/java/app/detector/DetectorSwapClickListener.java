/*
 * Tap handler for the camera list of the detector-binding screen. The tapped camera becomes
 * activity.selectedCamera and is taken out of activity.channelList. A previously selected camera
 * takes its place in the list. The handler writes the activity's fields directly and starts
 * translate animations between the tapped row and the selected-device slot. ZoneAnimationListener,
 * given this listener, restores the views and calls showCameraList when the animation ends: type 1
 * after a first selection, type 0 after a swap.
 */
package app.detector;

import android.graphics.Rect;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service;
import com.hikvision.hikconnect.axiom2.setting.zone.DetectorBindCameraActivity;

import hik.common.os.axalarmmodule.api.model.HCCameraInfo;
import ezpm.service.ServiceLocator;

public final class DetectorSwapClickListener implements View.OnClickListener {

    public final DetectorBindCameraActivity activity;

    public DetectorSwapClickListener(DetectorBindCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The row's index in channelList is read from the view's tag, which must be an Integer; a
        // null tag fails when unboxed.
        Object obj = v.getTag();
        int position = (Integer) obj;
        HCCameraInfo newSelectedDevice = activity.channelList.get(position);
        // A camera for which Axiom2Service finds no HC device info is ignored, leaving the list
        // and the selection unchanged.
        if (ServiceLocator.getService(Axiom2Service.class).getHCDeviceInfo(newSelectedDevice.getDeviceId()) == null) {
           return;
        }
        // The removal happens first, so the reinsert in the swap branch puts the old camera at the
        // same index the tapped one had.
        activity.channelList.remove(position);

        activity.imgLink.setImageResource(R.drawable.link_account);


        HCCameraInfo unSelected = activity.selectedCamera;
        if (unSelected == null) {
            activity.selectedCamera = newSelectedDevice;
            activity.imgSelectedDevice.setImageResource(R.drawable.device_other);
            activity.tvDeviceNameAnim.setText(activity.selectedCamera.getName());

            Rect frame = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            // The top of the visible display frame is taken as the status bar height and
            // subtracted from both window y coordinates.
            int statusBarHeight = frame.top;

            int[] selectedLocation = new int[2];
            activity.selectedDeviceLly.getLocationInWindow(selectedLocation);
            int[] unSelectedLocation = new int[2];
            v.getLocationInWindow(unSelectedLocation);

            // E.g. slot at window (40,300), row at (40,900) and a status bar of 60 give from
            // (40,240) and to (40,840); the animation below runs from the row to the slot.
            int from_x = selectedLocation[0];
            int from_y = selectedLocation[1] - statusBarHeight;
            int to_x = unSelectedLocation[0];
            int to_y = unSelectedLocation[1] - statusBarHeight;

            activity.selectedDeviceAnim.setVisibility(View.VISIBLE);

            // The tapped row is hidden so only the animated copy is seen moving.
            v.setVisibility(View.INVISIBLE);
            // Move the tapped camera up into the selected slot
            TranslateAnimation translateAnimation = new TranslateAnimation(to_x, from_x, to_y, from_y);
            // Type 1 disables the operate button at start and, at the end, shows the new selection
            // and refreshes the list.
            translateAnimation.setAnimationListener(new ZoneAnimationListener(this, 1));
            translateAnimation.setDuration(500);
            activity.selectedDeviceAnim.startAnimation(translateAnimation);
            return;
        } else {
            // The previously selected camera goes back into the list at the tapped position
            activity.channelList.add(position, unSelected);
            activity.selectedCamera = newSelectedDevice;
            activity.imgSelectedDevice.setImageResource(R.drawable.device_other);
            activity.tvDeviceNameAnim.setText(activity.selectedCamera.getName());

            Rect frame = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            int statusBarHeight = frame.top;

            int[] selectedLocation = new int[2];
            activity.selectedDeviceLly.getLocationInWindow(selectedLocation);
            int[] unSelectedLocation = new int[2];
            v.getLocationInWindow(unSelectedLocation);

            int x2 = selectedLocation[0];
            int y2 = selectedLocation[1] - statusBarHeight;
            int x3 = unSelectedLocation[0];
            int y3 = unSelectedLocation[1] - statusBarHeight;

            activity.selectedDeviceAnim.setVisibility(View.VISIBLE);

            activity.imgUnSelectedDevice.setImageResource(R.drawable.device_other);
            activity.tvUnSelectedNameAnim.setText(unSelected.getName());
            activity.unSelectedDeviceAnim.setVisibility(View.VISIBLE);

            v.setVisibility(View.INVISIBLE);

            // Here the selected-slot copy runs from the slot to the row, the reverse of the first
            // branch, with type 0 handling start and end.
            Animation translateAnimation = new TranslateAnimation(x2, x3, y2, y3);
            translateAnimation.setAnimationListener(new ZoneAnimationListener(this, 0));
            translateAnimation.setDuration(500);
            activity.selectedDeviceAnim.startAnimation(translateAnimation);

            // The unselected copy runs the opposite way, row to slot, with no listener and the
            // same 500 ms duration.
            translateAnimation = new TranslateAnimation(x3, x2, y3, y2);
            translateAnimation.setDuration(500);
            activity.unSelectedDeviceAnim.startAnimation(translateAnimation);
            return;
        }
    }
}
