/*
 * Starts the sort page through AppCallbacks.startExtDevSort from a bare host activity and captures
 * the Intent it fires. That Intent must carry INTENT_IS_SINGLE_ALARM as false. The page built from
 * it must then show the ax2_sort title, an empty RecyclerView adapter and a disabled confirm
 * button, since no host devices are loaded offline.
 */
package com.hikvision.hikconnect.axiom2.extdev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;
import app.misc2.AppCallbacks;
import hik.business.os.convergence.app.SavedLogin;

/** The device sort page, opened as AppCallbacks.startExtDevSort opens it: with no host devices loaded (offline) the list is empty and nothing can be confirmed. */
@RunWith(RobolectricTestRunner.class)
public class ExtDevSortActivityTest {

    @Test
    public void withNoLoadedDevicesTheListIsEmptyAndConfirmIsOff() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppCallbacks.startExtDevSort(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        // The default is true, so this passes only if the extra is present and false.
        assertFalse(intent.getBooleanExtra("INTENT_IS_SINGLE_ALARM", true));

        ExtDevSortActivity activity = Robolectric.buildActivity(ExtDevSortActivity.class, intent).setup().get();

        assertEquals(activity.getString(R.string.ax2_sort),
                ((TitleBar) activity.findViewById(R.id.title_bar)).titleText.getText().toString());
        // The adapter must already be set after setup, holding zero items; a null adapter would
        // throw here.
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rv_sort)).getAdapter().getItemCount());
        assertFalse(activity.findViewById(R.id.btn_confirm).isEnabled());
    }
}
