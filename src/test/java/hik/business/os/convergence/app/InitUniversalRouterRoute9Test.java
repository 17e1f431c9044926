package hik.business.os.convergence.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.dialog.CommonDialog;
import hik.business.os.ep2.activity.MainFlutterActivity;
import hik.common.os.universalrouter.UniversalRouter;

/** The "device/preview" route for a LAN device that the SADP list found, with no site: the preview asks for the device password under the route's user name. */
@RunWith(RobolectricTestRunner.class)
public class InitUniversalRouterRoute9Test {

    @Test
    public void thePreviewRouteAsksThePasswordForTheRoutesUser() throws Exception {
        MainFlutterActivity home = SavedLogin.mainScreen();

        String sadp = "{\"serialNo\":\"DS-2CD1-Q01234567\",\"deviceType\":\"IPC\"}";
        String params = "{\"deviceSerial\":\"Q01234567\",\"isLanDevice\":true,\"username\":\"operator\","
                + "\"sadpDeviceModel\":" + org.json.JSONObject.quote(sadp) + "}";
        UniversalRouter.INSTANCE.push(home, "universalRouter://device/preview?" + params, null, null);

        CommonDialog ask = null;
        for (int i = 0; i < 100 && ask == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof CommonDialog) ask = (CommonDialog) f;
            }
        }
        assertNotNull(ask);
        // first row: the user name, filled with the route's "username"; second: the password, empty
        TextView user = ask.keywordLayout.getChildAt(0).findViewById(R.id.valueEt);
        TextView password = ask.keywordLayout.getChildAt(1).findViewById(R.id.valueEt);
        assertEquals("operator", user.getText().toString());
        assertEquals("", password.getText().toString());
    }
}
