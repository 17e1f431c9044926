package hik.common.os.usersubmitlog.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.usersubmitlog.R;

/** The stream list, opened from the settings' stream manager row, asks for a pick before uploading. */
@RunWith(RobolectricTestRunner.class)
public class StreamManagerActivityTest {

    @Test
    public void uploadWithNothingPickedAsksToSelectAFile() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        // SettingsClickListener kind 2 -> UserSubmitLog's UI callback: Intent(context, StreamManagerActivity::class.java)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StreamManagerActivity.class);

        StreamManagerActivity streams = Robolectric.buildActivity(StreamManagerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        streams.findViewById(R.id.upload_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(ShadowToast.getLatestToast());
        assertEquals(streams.getString(R.string.osul_select_file_msg),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString());
    }
}
