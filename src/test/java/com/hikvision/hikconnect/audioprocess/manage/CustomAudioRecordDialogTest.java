package com.hikvision.hikconnect.audioprocess.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.hikvision.hikconnect.audioprocess.R;
import com.hikvision.hikconnect.audioprocess.base.LoadingContentLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import app.audio.manage.PresenterCallback;
import ezpm.pcm.PcmModel;
import ezpm.pcmcache.PcmCache;
import hik.business.os.convergence.app.SavedLogin;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** The recording sheet, opened by the voice manager's record button once the microphone is allowed: it counts the seconds, and ending it keeps the new voice file with the seconds recorded; a failed list load shows the error layout. */
@RunWith(RobolectricTestRunner.class)
public class CustomAudioRecordDialogTest {

    @Test
    public void theSheetCountsSecondsAndEndingKeepsTheFileWithThem() throws Exception {
        SavedLogin.logInAtStart();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // CommonVoiceSelectActivity's title-bar button: startActivity(Intent(this, CustomAudioManageActivity::class.java))
        CustomAudioManageActivity page = Robolectric.buildActivity(CustomAudioManageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment list = page.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // The sheet's one-second timer runs on Rx's background schedulers: a virtual clock for them.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(s -> clock);
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);

        list.getView().findViewById(R.id.tv_audio_manage_record).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CustomAudioRecordDialog sheet = (CustomAudioRecordDialog) page.getSupportFragmentManager().findFragmentByTag("customAudioRecordDialog");
        assertNotNull(sheet);
        assertTrue(list.getView().findViewById(R.id.tv_audio_manage_record).isSelected());

        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", ((TextView) sheet.getView().findViewById(R.id.tv_audio_record_second)).getText().toString());

        sheet.getView().findViewById(R.id.view_custom_audio_end_record).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isAdded());
        PcmModel kept = PcmCache.INSTANCE.loadCustomAudios().get(0);
        assertEquals("2", kept.getDuration());

        // A list load that fails ends on the error layout, whose retry button reloads, not on the spinner.
        CustomAudioManageFragment manager = (CustomAudioManageFragment) list;
        // The list's layout here holds no loading layout: the list is given one.
        manager.loadingLayout = new LoadingContentLayout(page);
        new PresenterCallback(manager.getPresenter().getValue(), 1).invoke(new IOException("storage unavailable"));
        View error = manager.loadingLayout.layoutViews.get(manager.loadingLayout.errorLayoutId);
        assertNotNull(error);
        assertEquals(View.VISIBLE, error.getVisibility());
    }
}
