/*
 * Calls the Flutter page channel the way a Dart page would, passing a title, detail text and two
 * button labels. It then finds the prompt dialog fragment that the main screen opened, clicks the
 * second label and checks that the channel result received only the value 1. A second part builds
 * a TIP dialog with one button and no listener, shows it, and checks that clicking the button
 * removes the fragment. Views are located by their text through the recursive findText helper, not
 * by id.
 */
package hik.common.os.commonwidget.fragment.inner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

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
import hik.common.os.commonwidget.fragment.PromptDialog;
import hik.common.os.commonwidget.type.DialogType;
import io.flutter.plugin.common.MethodChannel;

/** The prompt dialog, as a Flutter page's "showNativeAlertDialog" opens it: the page's title and buttons; the second button answers the page with 1. */
@RunWith(RobolectricTestRunner.class)
public class PromptDialogInternalTest {

    @Test
    public void theSecondButtonAnswersOne() throws Exception {
        MainFlutterActivity home = SavedLogin.mainScreen();

        HashMap<String, Object> args = new HashMap<>();
        args.put("title", "Delete the site?");
        args.put("detailText", "Its devices go too.");
        args.put("buttonTextList", Arrays.asList("Cancel", "Delete"));
        List<Object> answers = new ArrayList<>();
        // The callback records every outcome, with errors and notImplemented as strings, so the
        // final list comparison fails visibly if the handler answers in any way other than a
        // single success.
        new MethodChannel(home.getFlutterEngine().getDartExecutor(), "hpc_page_method_channel")
                .invokeMethod("showNativeAlertDialog", args, new MethodChannel.Result() {
                    @Override public void success(Object result) { answers.add(result); }
                    @Override public void error(String code, String message, Object details) { answers.add("error " + code); }
                    @Override public void notImplemented() { answers.add("notImplemented"); }
                });
        // The channel call and the dialog transaction both run through the main looper, so it is
        // idled before looking for the fragment.
        shadowOf(Looper.getMainLooper()).idle();

        PromptDialogInternal dialog = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof PromptDialogInternal) {
                dialog = (PromptDialogInternal) f;
            }
        }
        assertNotNull(dialog);
        View root = dialog.requireDialog().getWindow().getDecorView();
        // "Delete" is the second entry of buttonTextList, so this is the button expected to answer
        // 1.
        TextView delete = findText(root, "Delete");
        assertNotNull(findText(root, "Delete the site?"));
        delete.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The list must hold exactly one answer equal to the Integer 1; List.equals compares
        // elements with equals, so a Long 1 or a second callback would fail.
        assertEquals(List.of((Object) 1), answers);

        // one button text and no listener: the texts show and the button closes the dialog
        PromptDialog tip = new PromptDialog.Builder(home)
                .showDialogWithType(DialogType.TIP, "Saved", "All done", List.of("OK"), null).build();
        // show attaches the fragment through a transaction; the idle runs it so that
        // requireDialog, which throws when there is no dialog, finds one.
        tip.show(home.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        View tipRoot = tip.requireDialog().getWindow().getDecorView();
        assertNotNull(findText(tipRoot, "Saved"));
        findText(tipRoot, "OK").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // isAdded false means the click dismissed and removed the fragment even though no listener
        // was passed.
        assertFalse(tip.isAdded());
    }

    /**
     * Searches depth-first from view. It returns view itself if it is a TextView whose text
     * matches exactly (contentEquals on the CharSequence), else the first match found among the
     * children in child order. Buttons are TextViews, so they match too.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Reached when neither this view nor any descendant matches, including a leaf that is not
        // a TextView.
        return null;
    }
}
