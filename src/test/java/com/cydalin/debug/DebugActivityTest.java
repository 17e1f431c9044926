/*
 * Checks that the debug screen's floating window, once switched on from the Other page, is back in
 * the content view after a pause and resume. A saved login and the app-start init task come first.
 * The screen is then created through its controller and the switch is set. Finally the content
 * view's direct children are scanned for a DebugFloatingView.
 */
package com.cydalin.debug;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.dialog.HandlerHolder;
import com.cydalin.debug.floatwindow.DebugFloatingView;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.app.ShadowSQLCipherFactory;

/** The debug tools' "Other" page: the float window switch turned on, the screen paused and resumed. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSQLCipherFactory.class,
        instrumentedPackages = "hik.common.os.ezdevicemgr.database.DatabaseManager")
public class DebugActivityTest {

    @Test
    public void theFloatWindowIsBackOnTheScreenAfterItResumes() throws Exception {
        SavedLogin.logInAtStart();
        // the app start's init task (PlayerSDK.init) registers the player's activity callbacks
        shadowOf(HandlerHolder.handlerThread.getLooper()).idle();
        // The controller is kept, not just the activity, because pause and resume are later driven
        // on this same instance.
        ActivityController<DebugActivity> controller = Robolectric.buildActivity(DebugActivity.class,
                DebugActivity.createIntent(RuntimeEnvironment.getApplication(), DebugItem.Other)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The page instance is read only after its setup and the looper drain, so the switch is
        // found in an inflated layout.
        DebugActivity page = controller.get();
        ((CompoundButton) page.findViewById(R.id.float_window_switch)).setChecked(true);

        // a dialog or the screen lock pauses the screen, which then resumes
        controller.pause().resume();
        // Lets work posted by the resume run before the view tree is inspected.
        shadowOf(Looper.getMainLooper()).idle();

        // Only direct children of android.R.id.content are checked, so a floating view nested
        // deeper would not count as shown.
        ViewGroup content = page.findViewById(android.R.id.content);
        boolean shown = false;
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof DebugFloatingView) shown = true;
        }
        assertTrue(shown);
    }
}
