/*
 * Follows the walk-test flow across two screens. The maintenance screen is opened through
 * Axiom2Service, and an IPC zone is put into AlarmHostStatusManager's shared list. A click on the
 * start button must then launch PaceTestResultActivity. That activity is built from the recorded
 * intent and left to run its request to the host. The test polls the main looper until a toast
 * appears, then requires the toast to carry a message.
 */
package hik.business.os.convergence.feature.alarmhost.projectmaintain.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service;
import com.hikvision.hikconnect.axiom2.constant.ExtDevType;
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo;
import ezpm.armprocess.AlarmHostStatusManager;
import ezpm.service.ServiceLocator;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;

/** The walk-test results, opened by the maintenance screen's walk-test start with an IPC zone known: the page titled "walk test results" asks the host, offline the error is shown. */
@RunWith(RobolectricTestRunner.class)
public class PaceTestResultActivityTest {

    @Test
    public void startFromTheWalkTestTabShowsTheResultsPage() throws Exception {
        SavedLogin.logInAtStart();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceLocator.getService(Axiom2Service.class).goToDeviceMaintain(host, "Q12345678", false);
        DeviceMaintainActivity maintain = Robolectric.buildActivity(DeviceMaintainActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the host's status load (StatusRespObserver) has listed one IPC zone
        AlarmHostStatusManager.ipcZoneIds.add(new DeviceInfo(ExtDevType.IPCZone, 1));
        // ipcZoneIds is a static field, so the entry added above stays in it for any later code in
        // the same process. The click goes to the start button in the first, walk-test, fragment's
        // view.
        maintain.getSupportFragmentManager().getFragments().get(0).requireView().findViewById(R.id.startPaceTest).performClick();
        Intent intent = shadowOf(maintain).getNextStartedActivity();
        // Only the target class of the recorded intent is checked; its extras are not.
        assertEquals(PaceTestResultActivity.class.getName(), intent.getComponent().getClassName());

        PaceTestResultActivity page = Robolectric.buildActivity(PaceTestResultActivity.class, intent).setup().get();
        com.hikvision.hikconnect.axiom2.widget.TitleBar titleBar = page.findViewById(R.id.title_bar);
        assertEquals(page.getString(R.string.kOSCVGWalkTestResults), titleBar.titleText.getText().toString());
        // Polls up to 50 times at 100 ms, about 5 seconds in all, and stops at the first toast.
        // Each idle runs whatever the failed request has posted to the main looper.
        for (int i = 0; i < 50 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A null toast here means no error came back within those 5 seconds.
        assertNotNull(ShadowToast.getLatestToast());
        // the page's onError: the request's error message in the app's toast
        CharSequence message = ((android.widget.TextView) ShadowToast.getLatestToast().getView()
                .findViewById(hik.common.os.commonwidget.R.id.toast_text)).getText();
        // Only a non-empty text is required, so any error message satisfies the check.
        assertTrue(message.length() > 0);
    }
}
