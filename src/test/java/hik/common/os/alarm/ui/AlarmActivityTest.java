package hik.common.os.alarm.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.localizablemanagement.R;

/** The alarm module's screen, opened on "/offlineNotify" as AlarmModuleInnerServiceImpl opens it, shows the offline-notification page. */
@RunWith(RobolectricTestRunner.class)
public class AlarmActivityTest {

    @Test
    public void theOfflineNotifyPathShowsTheOfflineNotificationPage() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        // AlarmModuleInnerServiceImpl, Alarm_OfflineNotify_page: deviceId (the host's serial) and path "/offlineNotify"
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlarmActivity.class)
                .putExtra("deviceId", "AX-0001").putExtra("path", "/offlineNotify");

        AlarmActivity alarm = Robolectric.buildActivity(AlarmActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(alarm.isFinishing());
        List<String> texts = new ArrayList<>();
        collect(((RootForTest) findRoot(alarm.getWindow().getDecorView())).getSemanticsOwner().getUnmergedRootSemanticsNode(), texts);
        assertTrue(texts.toString(), texts.contains(alarm.getString(R.string.ax_alarm_offline_noti)));
    }

    private static View findRoot(View view) {
        if (view instanceof RootForTest) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findRoot(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void collect(SemanticsNode node, List<String> texts) {
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString s : node.getConfig().get(SemanticsProperties.INSTANCE.getText())) texts.add(s.getText());
        }
        for (SemanticsNode child : node.getChildren()) collect(child, texts);
    }
}
