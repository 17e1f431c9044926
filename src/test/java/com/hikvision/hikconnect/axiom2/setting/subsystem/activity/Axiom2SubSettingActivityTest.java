package com.hikvision.hikconnect.axiom2.setting.subsystem.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import cloudserver.CloudServerStandIn;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;
import hik.business.os.convergence.app.Axiom2Start;
import hik.business.os.convergence.app.CloudServerStart;

/**
 * A subsystem's settings, opened as the host page opens them after adding one: titled and named with the subsystem's name; the picture button asks for an image (request 1006).
 * A name typed into the name row's popup and confirmed goes to the host, and the title and the name row take it once the host accepts it.
 */
@RunWith(RobolectricTestRunner.class)
public class Axiom2SubSettingActivityTest {

    @Test
    public void thePageShowsTheNameAndAsksForAPicture() throws Exception {
        try (CloudServerStandIn server = CloudServerStart.pointTheAppAtIt()) {
            // the host accepts the subsystem's new config (Axiom2ISAPIService.setSubsystemConfig)
            Axiom2Start.hostThroughTheCloud(server, line -> line.startsWith("PUT /ISAPI/SecurityCP/Configuration/subSys/2?")
                    ? Axiom2Start.reply("{\"statusCode\":1,\"statusString\":\"OK\"}") : null);
            Axiom2Start.afterFirstLoad();
            // SubsysSettingObserver.onNext: the subsystem's linked zones, enabled, name and id
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), Axiom2SubSettingActivity.class)
                    .putExtra("intent_sub_linked_area", new ArrayList<>(Arrays.asList(1, 2)))
                    .putExtra("intent_sub_system_enable", true)
                    .putExtra("intent_sub_system_name", "Garage")
                    .putExtra("intent_sub_system_id", 2);

            Axiom2SubSettingActivity activity = Robolectric.buildActivity(Axiom2SubSettingActivity.class, intent).setup().get();

            assertEquals("Garage", ((TitleBar) activity.findViewById(R.id.title_bar)).titleText.getText().toString());
            assertEquals("Garage", ((TextView) activity.findViewById(R.id.axiom_sub_sys_name_tv)).getText().toString());
            activity.findViewById(R.id.axiom_sub_sys_select_iv).performClick();
            ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(1006, picker.requestCode);
            assertEquals(Intent.ACTION_CHOOSER, picker.intent.getAction());
            Intent content = picker.intent.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_GET_CONTENT, content.getAction());
            assertEquals("image/*", content.getType());

            // Rename: the name row opens the input popup (laid over the window last); the confirmed name goes to the host
            activity.findViewById(R.id.axiom_sub_sys_name_ll).performClick();
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            View popup = decor.getChildAt(decor.getChildCount() - 1);
            ((EditText) popup.findViewById(hik.common.os.commonwidget.R.id.clearEditText)).setText("Porch");
            popup.findViewById(hik.common.os.commonwidget.R.id.btn).performClick();
            TitleBar title = (TitleBar) activity.findViewById(R.id.title_bar);
            CloudServerStart.waitFor(() -> "Porch".equals(title.titleText.getText().toString()));
            assertEquals("Porch", ((TextView) activity.findViewById(R.id.axiom_sub_sys_name_tv)).getText().toString());
        }
    }
}
