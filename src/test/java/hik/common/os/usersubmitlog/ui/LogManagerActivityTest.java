package hik.common.os.usersubmitlog.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.usersubmitlog.R;

/** The log list, opened from the settings' "Submit Logs" row, loads the logs and offers upload only. */
@RunWith(RobolectricTestRunner.class)
public class LogManagerActivityTest {

    @Test
    public void theListOffersUploadOnly() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        Application application = RuntimeEnvironment.getApplication();
        // SettingsClickListener kind 1: Intent(activity, LogManagerActivity::class.java)
        LogManagerActivity logs = Robolectric.buildActivity(LogManagerActivity.class,
                new Intent(application, LogManagerActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, logs.findViewById(R.id.upload_btn).getVisibility());
        assertEquals(View.GONE, logs.findViewById(R.id.share_btn).getVisibility());

        // the log list that the view model loaded is shown
        assertNotNull(((ExpandableListView) logs.findViewById(R.id.listView)).getExpandableListAdapter());
    }
}
