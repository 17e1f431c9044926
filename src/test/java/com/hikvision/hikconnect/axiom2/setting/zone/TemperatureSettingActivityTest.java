/*
 * Serialises a temperature detector item to JSON and passes it, with above and below bounds and a
 * zone id, to the temperature alarm page. The test then checks what the page renders. The visible
 * threshold depends on the single range entry and the alarm direction; the bounds extras are the
 * same pair for both directions.
 */
package com.hikvision.hikconnect.axiom2.setting.zone;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util4.CommonUtils2;
import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.http.bean.TemperatureHumidityDetectorItem;
import com.hikvision.hikconnect.axiom2.http.bean.TemperatureRangeParamItem;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;
import hik.business.os.convergence.app.SavedLogin;

/** The temperature alarm page, opened from a temperature detector's zone settings for an "above 40 °C" alarm: it shows the above threshold and hides the below one. */
@RunWith(RobolectricTestRunner.class)
public class TemperatureSettingActivityTest {

    @Test
    public void anAboveAlarmShowsItsThreshold() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        // The range spans 5 to 40 and the alarm direction is "above", so the page should show the
        // upper end of the range. The expected text is 40 followed by the unit character, not 5.
        TemperatureRangeParamItem range = new TemperatureRangeParamItem();
        range.setMinValue(5);
        range.setMaxValue(40);
        TemperatureHumidityDetectorItem item = new TemperatureHumidityDetectorItem();
        item.setMode("normal");
        item.setTemperatureAlarm("above");
        item.setRangeAlarm(false);
        item.setRangeParam(Collections.singletonList(range));
        // TemperatureHumidityOptionHandler (item 1305): the detector item as JSON, the mode's ranges, the zone; request 1034
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TemperatureSettingActivity.class)
                .putExtra("com.hikvision.hikconnect.EXTRA_TEMPERATURE_CONFIG_INFO", CommonUtils2.toJson3(item))
                .putExtra("com.hikvision.hikconnect.EXTRA_ABOVE_MIN_VALUE", -10)
                .putExtra("com.hikvision.hikconnect.EXTRA_ABOVE_MAX_VALUE", 60)
                .putExtra("com.hikvision.hikconnect.EXTRA_BELOW_MIN_VALUE", -10)
                .putExtra("com.hikvision.hikconnect.EXTRA_BELOW_MAX_VALUE", 60)
                .putExtra("zone_id", 2);

        // setup() runs the lifecycle through resume, so the JSON is parsed and the views are
        // filled before the assertions read them.
        TemperatureSettingActivity activity = Robolectric.buildActivity(TemperatureSettingActivity.class, intent).setup().get();

        assertEquals(activity.getString(R.string.temperature_alarm),
                ((TitleBar) activity.findViewById(R.id.title_bar)).titleText.getText().toString());
        assertEquals("40\u2103", ((TextView) activity.findViewById(R.id.above_threshold_text)).getText().toString());
        // Only the above layout is shown because the alarm direction is "above". The below layout
        // is expected to be GONE, not INVISIBLE, so it takes up no space.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.above_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.below_layout).getVisibility());
    }
}
