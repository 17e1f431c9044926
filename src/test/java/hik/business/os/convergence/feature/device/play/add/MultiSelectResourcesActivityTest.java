/*
 * Drives the channel picker the way the player's add button does. Two play resources are
 * registered in the shared ResourceCacheManager singleton, then
 * MultiSelectResourcesActivity.Companion.start is called from a plain host activity, with only the
 * first resource passed as playing and a callback that records each list it receives. The intent
 * the host would have started is captured and used to build the picker, so the picker reads the
 * same cache the test filled. The list must show both cached resources, and OK must call back
 * once, hand back the playing resource and finish the picker.
 */
package hik.business.os.convergence.feature.device.play.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.feature.device.play.add.presenter.ResourceCacheManager;
import hik.business.os.convergence.feature.device.play.model.CameraSimpleInfo;
import hik.business.os.convergence.feature.device.play.model.OSCVGCameraPlayResource;
import hik.business.os.convergence.feature.device.play.presenter.BaseDevicePreviewPresenter;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.common.os.videoplayer.model.IOSVPPlayResource;

/** The add button's channel picker lists the device's channels, and its OK hands back the playing ones and closes. */
@RunWith(RobolectricTestRunner.class)
public class MultiSelectResourcesActivityTest {

    @Test
    public void pickerListsChannelsAndOkHandsBackThePlayingOnes() throws Exception {
        // The login runs before any resource or picker is built.
        Intent main = SavedLogin.logInAtStart();
        // PlayerVideoHelper: processData(cameras, presenter), then addAllLogicalResource before the player starts
        BaseDevicePreviewPresenter presenter = new BaseDevicePreviewPresenter(null, true, new SiteDeviceModel());
        // Both resources share one presenter and empty camera info, so they differ only by
        // identity, which is what assertSame checks below.
        OSCVGCameraPlayResource first = new OSCVGCameraPlayResource(new CameraSimpleInfo(), presenter);
        OSCVGCameraPlayResource second = new OSCVGCameraPlayResource(new CameraSimpleInfo(), presenter);
        // These two cache entries are where the row count of 2 checked below comes from.
        ResourceCacheManager.INSTANCE.addAllLogicalResource(Arrays.<IOSVPPlayResource>asList(first, second));
        // HPPAddComp's button: MultiSelectResourcesActivity.start(fragment.requireContext(), allPlaySource) { ... }
        FragmentActivity player = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Collects every list the callback receives, so the size check can prove that OK called
        // back exactly once.
        List<List<? extends IOSVPPlayResource>> picked = new ArrayList<>();
        // The callback is a Kotlin function type, so the Java lambda has to return Unit.INSTANCE.
        MultiSelectResourcesActivity.Companion.start(player, Arrays.<IOSVPPlayResource>asList(first), l -> {
            picked.add(l);
            return kotlin.Unit.INSTANCE;
        });
        // Under Robolectric the start call only records the intent on the host's shadow, so it is
        // taken here and launched by hand.
        Intent intent = shadowOf(player).getNextStartedActivity();

        MultiSelectResourcesActivity picker =
                Robolectric.buildActivity(MultiSelectResourcesActivity.class, intent).setup().get();
        RecyclerView list = picker.findViewById(R.id.resource_list);
        // Both cached resources get a row, not just the one passed in as playing.
        assertEquals(2, list.getAdapter().getItemCount());
        TextView ok = picker.findViewById(R.id.resource_select_ok_button);
        assertEquals(picker.getString(R.string.kOSCVGOK), ok.getText().toString());
        // No row is newly ticked here, yet OK must still hand back the playing resource.
        ok.performClick();

        assertEquals(1, picked.size());
        assertSame(first, picked.get(0).get(0));
        assertTrue(picker.isFinishing());
    }
}
