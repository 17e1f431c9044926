/*
 * Builds the logged-in main screen and asks the support service for the rating dialog through a
 * JavaScript invoker bound to a fresh WebView. It then works the dialog and reads back the script
 * that OK evaluated on that WebView. The dialog is found among the main screen's fragments only
 * after the main looper is drained, and the looper is drained again after OK so the callback and
 * the dismissal can run.
 */
package hik.business.os.convergence.component.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ezpm.callbacks.LambdaDispatcher2;
import ezpm.service.ServiceLocator;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.webview.WebGlobal;
import hik.common.os.webview.resolve.JsInvokerImpl;
import hik.hpc.webview.arouter.SupportService;

/** The support plan's rating dialog, as the web page's "hpcSupportPlan_go2Score" asks the support service for it: OK stays off until stars are chosen, and OK hands grade and comment to the page's callback. */
@RunWith(RobolectricTestRunner.class)
public class SupportCommentDialogTest {

    @Test
    public void okHandsTheGradeAndCommentToThePage() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        hik.business.os.ep2.activity.MainFlutterActivity home =
                Robolectric.buildActivity(hik.business.os.ep2.activity.MainFlutterActivity.class, main).setup().get();
        WebView page = new WebView(home);

        // ServiceJsBridge.go2Score with {"onPressed":"onScore"}: LambdaDispatcher2(29, onPressed, invoker), the invoker the page's bridge builds
        ServiceLocator.getService(SupportService.class).showSupportCommentDialog(
                new LambdaDispatcher2(29, "onScore", new JsInvokerImpl(page, WebGlobal.INSTANCE.getJsonConvertor(), "hpcSupportPlan_go2Score", "7")));
        // Showing the dialog is posted to the main thread, so without this drain the fragment
        // search below finds nothing.
        shadowOf(Looper.getMainLooper()).idle();

        SupportCommentDialog dialog = null;
        // If more than one rating dialog is attached, the last one found is used.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof SupportCommentDialog) {
                dialog = (SupportCommentDialog) f;
            }
        }
        assertNotNull(dialog);
        View root = dialog.requireDialog().getWindow().getDecorView();
        // Choosing the fourth star is what turns OK on, and the page later expects grade "4".
        root.findViewById(R.id.level_4).performClick();
        assertTrue(root.findViewById(R.id.ok_button).isEnabled());
        ((EditText) root.findViewById(R.id.content_text_view)).setText("quick help");
        root.findViewById(R.id.ok_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The invoker evaluates this script on the page; it must call the dispatcher's name
        // "onScore" with grade and estimate in its JSON.
        String js = shadowOf(page).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("onScore(") && js.contains("\"grade\":\"4\"") && js.contains("\"estimate\":\"quick help\""));
        // OK also dismisses the dialog, so it is no longer attached.
        assertFalse(dialog.isAdded());
    }
}
