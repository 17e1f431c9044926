package app.batchconfig;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.feature.device.batchconfig.DeviceBatchConfigActivity;

/**
 * The batch config page keeps its own values in the app: what setCustomCache stores,
 * getCustomCache gives back (keys never stored are left out). The host is attached, not created
 * (it needs a login); the bridge is built as its initView builds it.
 */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {

    @Test
    public void thePagesCacheGivesBackWhatItStored() throws Exception {
        DeviceBatchConfigActivity activity = Robolectric.buildActivity(DeviceBatchConfigActivity.class, new Intent()).get();
        JsBridge bridge = new JsBridge(activity);

        bridge.setCustomCache("{\"data\":[{\"key\":\"lastStep\",\"value\":\"2\"},{\"key\":\"siteName\",\"value\":\"North\"}]}");
        String answer = bridge.getCustomCache("{\"data\":[\"siteName\",\"neverStored\"]}");

        JSONArray data = new JSONObject(answer).getJSONArray("data");
        assertEquals(1, data.length());
        assertEquals("siteName", data.getJSONObject(0).getString("key"));
        assertEquals("North", data.getJSONObject(0).getString("value"));
    }
}
