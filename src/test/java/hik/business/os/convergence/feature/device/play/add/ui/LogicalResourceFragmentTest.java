/*
 * Builds the picker as the add button does, with two cached resources of which only the first is
 * passed as playing. Its rows are then worked by hand: view holders are created and bound straight
 * through the adapter, so each row's tick view exists and can be clicked. The playing row's tick
 * must be disabled, and the other row's tick toggles its selected state, with an untick that
 * survives a rebind. After a final tick OK is enabled and hands back both resources. Last, a
 * picker built without the start call's intent is set up and recreated, which must not throw.
 */
package hik.business.os.convergence.feature.device.play.add.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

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
import hik.business.os.convergence.feature.device.play.add.MultiSelectResourcesActivity;
import hik.business.os.convergence.feature.device.play.add.presenter.ResourceCacheManager;
import hik.business.os.convergence.feature.device.play.model.CameraSimpleInfo;
import hik.business.os.convergence.feature.device.play.model.OSCVGCameraPlayResource;
import hik.business.os.convergence.feature.device.play.presenter.BaseDevicePreviewPresenter;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.common.os.videoplayer.model.IOSVPPlayResource;

/** In the channel picker, ticking a channel that is not playing enables OK, which hands back it and the playing one. */
@RunWith(RobolectricTestRunner.class)
public class LogicalResourceFragmentTest {

    @Test
    public void tickingAChannelEnablesOkAndAddsItToThePick() throws Exception {
        // The login comes before the presenter, the resources and the picker are built.
        Intent main = SavedLogin.logInAtStart();
        BaseDevicePreviewPresenter presenter = new BaseDevicePreviewPresenter(null, true, new SiteDeviceModel());
        OSCVGCameraPlayResource playing = new OSCVGCameraPlayResource(new CameraSimpleInfo(), presenter);
        OSCVGCameraPlayResource other = new OSCVGCameraPlayResource(new CameraSimpleInfo(), presenter);
        ResourceCacheManager.INSTANCE.addAllLogicalResource(Arrays.<IOSVPPlayResource>asList(playing, other));
        FragmentActivity player = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<List<? extends IOSVPPlayResource>> picked = new ArrayList<>();
        // Only the first resource is passed as playing, and that decides which row is locked.
        MultiSelectResourcesActivity.Companion.start(player, Arrays.<IOSVPPlayResource>asList(playing), l -> {
            picked.add(l);
            return kotlin.Unit.INSTANCE;
        });
        MultiSelectResourcesActivity picker = Robolectric.buildActivity(MultiSelectResourcesActivity.class,
                shadowOf(player).getNextStartedActivity()).setup().get();
        RecyclerView list = picker.findViewById(R.id.resource_list);
        // the rows as the list binds them
        RecyclerView.Adapter adapter = list.getAdapter();
        // Rows are built and bound through the adapter rather than by layout, so their views exist
        // without a measure pass; each view type is taken from its position so the right row
        // layout is used.
        RecyclerView.ViewHolder playingRow = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(playingRow, 0);
        RecyclerView.ViewHolder otherRow = adapter.createViewHolder(list, adapter.getItemViewType(1));
        adapter.bindViewHolder(otherRow, 1);

        // Each row's tick is the res_select_iv view inside that row's item view.
        View playingTick = playingRow.itemView.findViewById(R.id.res_select_iv);
        View otherTick = otherRow.itemView.findViewById(R.id.res_select_iv);
        // The row passed in as playing cannot be ticked.
        assertFalse(playingTick.isEnabled());
        otherTick.performClick();
        // A click toggles the tick, so this first click selects the row.
        assertTrue(otherTick.isSelected());
        // unticked, the row stays unticked when the list binds it again
        otherTick.performClick();
        // Rebinding the same holder after the untick checks that the adapter keeps the row's state
        // rather than relying on the view alone.
        adapter.bindViewHolder(otherRow, 1);
        assertFalse(otherTick.isSelected());
        // This third click leaves the row ticked before OK is read.
        otherTick.performClick();
        View ok = picker.findViewById(R.id.resource_select_ok_button);
        // OK becomes enabled once a row that is not playing is ticked.
        assertTrue(ok.isEnabled());
        ok.performClick();

        // The handed-back list holds the playing resource first, then the ticked one.
        assertEquals(Arrays.asList(playing, other), picked.get(0));

        // the screen turns while the picker is open
        Robolectric.buildActivity(MultiSelectResourcesActivity.class).setup().recreate();
    }
}
