/*
 * Starts the scene picker with Apartment as the given scene and checks that the adapter's selected
 * scene matches. It then clicks the Villa row and checks that the activity finishes with
 * RESULT_OK, returning the picked type under the same extra key it was opened with.
 */
package hik.business.os.convergence.feature.site.create.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.feature.site.create.constant.SiteSceneType;

/** The site scene picker, as the create-site form opens it on its scene; a picked scene comes back as the result. */
@RunWith(RobolectricTestRunner.class)
public class SiteSceneSelectActivityTest {

    @Test
    public void marksTheGivenSceneAndReturnsThePickedOne() throws Exception {
        SavedLogin.logInAtStart();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SiteSceneSelectActivity.class)
                .putExtra("site_scene_select", SiteSceneType.Apartment.getType());
        SiteSceneSelectActivity activity = Robolectric.buildActivity(SiteSceneSelectActivity.class, intent).setup().get();
        ListView list = activity.getBinding().siteTimeZoneList;
        SiteSceneAdapter adapter = (SiteSceneAdapter) list.getAdapter();
        // The adapter's selectedScene reflects the site_scene_select extra given at launch.
        assertEquals(SiteSceneType.Apartment.getType(), adapter.selectedScene.sceneType);

        // Index 3 holds the Villa row in the adapter's scene list, which the next assertion
        // confirms before the click.
        int villa = 3;
        assertEquals(SiteSceneType.Villa.getType(), adapter.sceneItems.get(villa).sceneType);
        // performItemClick with a null view still fires the list's item click listener with
        // position and id 3.
        list.performItemClick(null, villa, villa);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result uses the launch key site_scene_select, and -1 comes back only if that extra
        // is absent.
        assertEquals(SiteSceneType.Villa.getType(), shadowOf(activity).getResultIntent().getIntExtra("site_scene_select", -1));
        assertTrue(activity.isFinishing());
    }
}
