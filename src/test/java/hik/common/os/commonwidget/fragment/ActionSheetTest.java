/*
 * Sends "showNativeBottomSheet" over the page method channel to the running Flutter main screen,
 * with a current value and three options. It finds the action sheet this opens, taps confirm
 * without changing the selection, and checks that the channel answered once with the current
 * value's index and that the sheet closed.
 */
package hik.common.os.commonwidget.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.ep2.activity.MainFlutterActivity;
import io.flutter.plugin.common.MethodChannel;

/** The scroll-select action sheet, as a Flutter page's "showNativeBottomSheet" opens it: it starts on the page's current value, and confirm answers the page with the chosen index and closes. */
@RunWith(RobolectricTestRunner.class)
public class ActionSheetTest {

    @Test
    public void confirmAnswersThePageWithTheIndex() throws Exception {
        // The shared helper gives a running main screen whose Flutter engine receives the channel
        // call.
        MainFlutterActivity home = SavedLogin.mainScreen();

        HashMap<String, Object> args = new HashMap<>();
        // "Quad" is at index 1 of the action list, so the sheet starts on the second row.
        args.put("value", "Quad");
        args.put("actionList", Arrays.asList("Single", "Quad", "Nine"));
        // Each callback appends one entry, so both the number of answers and their kind can be
        // checked.
        List<Object> answers = new ArrayList<>();
        // The channel name has to match the one the main screen handles; otherwise the call would
        // end in notImplemented.
        new MethodChannel(home.getFlutterEngine().getDartExecutor(), "hpc_page_method_channel")
                .invokeMethod("showNativeBottomSheet", args, new MethodChannel.Result() {
                    @Override public void success(Object result) { answers.add(result); }
                    @Override public void error(String code, String message, Object details) { answers.add("error " + code); }
                    @Override public void notImplemented() { answers.add("notImplemented"); }
                });
        // Drains the main looper so the call is handled and the sheet's transaction commits.
        shadowOf(Looper.getMainLooper()).idle();

        ActionSheet<?> sheet = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof ActionSheet) {
                sheet = (ActionSheet<?>) f;
            }
        }
        assertNotNull(sheet);
        View root = sheet.requireDialog().getWindow().getDecorView();
        // Confirms straight away, so the chosen index stays the starting one, 1.
        root.findViewById(hik.common.os.commonwidget.R.id.rightTv).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one success carrying 1. An error or notImplemented would add a string entry
        // instead and fail this check.
        assertEquals(List.of((Object) 1), answers);
        assertFalse(sheet.isAdded());
    }
}
