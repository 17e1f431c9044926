/*
 * Builds the onboarding pager, lays its decor view out, and jumps to the fifth page without
 * animation. It then finds the page fragment whose view holds root2 and clicks it, which swaps
 * that area for the loading view.
 */
package hik.business.os.convergence.feature.account.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.PhoneScreen;

/** The onboarding pager's pages (DemoActivity.ItemFragment): on the last page, "register now" gives way to the loading view while the register config loads. */
@RunWith(RobolectricTestRunner.class)
public class DemoActivityItemFragmentTest {

    @Test
    public void theLastPagesRegisterShowsLoading() {
        // BannerClickListener: context.startActivity(new Intent(context, DemoActivity.class))
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DemoActivity.class);
        DemoActivity activity = Robolectric.buildActivity(DemoActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        // The layout is needed before paging because ViewPager2 builds its page fragments through
        // a RecyclerView, which creates items only during layout.
        PhoneScreen.layOut(root);
        ViewPager2 pager = activity.findViewById(R.id.view_pager);
        // Index 4 is the fifth and last of the five pages, and false skips the smooth scroll.
        pager.setCurrentItem(4, false);
        shadowOf(Looper.getMainLooper()).idle();

        View page = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Only a page that holds root2 is taken; if several do, the last one found wins.
            if (f instanceof DemoActivity.ItemFragment && f.getView() != null && f.getView().findViewById(R.id.root2) != null) {
                page = f.getView();
            }
        }
        // page stays null when no page holds root2, and this click then throws.
        page.findViewById(R.id.root2).performClick();
        assertEquals(View.GONE, page.findViewById(R.id.root2).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.loading_view).getVisibility());
    }
}
