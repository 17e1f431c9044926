package hik.business.os.convergence.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import hik.common.os.usersubmitlog.R;
import hik.common.os.usersubmitlog.ui.LogManagerActivity;
import hik.common.os.usersubmitlog.ui.LogSettingActivity;

/** The log settings tests' common start: logged in at the launcher, the log manager open and its settings opened from its title bar. */
public final class LogSettingStart {

    private LogSettingStart() {
    }

    /** The log settings page, started by the log manager's title bar button after the launcher's login, set up. */
    public static LogSettingActivity open() throws Exception {
        SavedLogin.logInAtStart();
        LogManagerActivity logs = Robolectric.buildActivity(LogManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LogManagerActivity.class)).setup().get();
        logs.findViewById(R.id.titlebar).findViewById(R.id.os_cw_title_bar_right1).performClick();
        Intent intent = shadowOf(logs).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(LogSettingActivity.class, intent).setup().get();
    }
}
