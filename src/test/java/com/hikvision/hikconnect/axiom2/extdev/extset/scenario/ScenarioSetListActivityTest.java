package com.hikvision.hikconnect.axiom2.extdev.extset.scenario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service;
import com.hikvision.hikconnect.axiom2.setting.Axiom2SettingActivity;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;
import hik.business.os.convergence.app.SavedLogin;

/** An output module's scenario list, opened (after the host's settings) from its settings' scenario row: with no output config cached no scenario group shows, and the add entry opens the scenario add page for a result. */
@RunWith(RobolectricTestRunner.class)
public class ScenarioSetListActivityTest {

    @Test
    public void theAddEntryOpensTheAddPage() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        // The host's pages come first: its settings open the host's capability database (DeviceCapStore.getDatabase)
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().navigation(Axiom2Service.class).Axiom2MainTitleRightButtonClick(host, new View(host));
        Robolectric.buildActivity(Axiom2SettingActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        // ExtDevItemClickListener row 12: a plain intent (the output rides in DeviceConfigCache)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScenarioSetListActivity.class);

        ScenarioSetListActivity activity = Robolectric.buildActivity(ScenarioSetListActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.ax2_module_relay_scenario),
                ((TitleBar) activity.findViewById(R.id.title_bar)).titleText.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.event_alarm_gl).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.event_manual_gl).getVisibility());

        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(R.id.add_linkage_event_type_ll).performClick();

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ScenarioAddActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(13, started.requestCode);
        assertNull(started.intent.getStringExtra("com.hikvision.hikconnect.EXTRA_ACTION_TYPE"));
    }
}
