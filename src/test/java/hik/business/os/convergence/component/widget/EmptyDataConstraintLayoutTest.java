/*
 * Builds the status view from the application context alone. It checks that its text field is the
 * inflated child, and that the click text's visibility follows the listener setter and the
 * explicit visibility setter.
 */
package hik.business.os.convergence.component.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.R;

/** The status view inflates its layout, empty_data_constraint_layout, into itself. */
@RunWith(RobolectricTestRunner.class)
public class EmptyDataConstraintLayoutTest {

    @Test
    public void inflatesItsLayoutAndShowsTheClickTextOnlyWithAListener() {
        // Built with only a context and no attributes, so the layout comes from the constructor's
        // own inflation.
        EmptyDataConstraintLayout layout = new EmptyDataConstraintLayout(RuntimeEnvironment.getApplication());

        // The same instance, not just an equal view: the field points at the child inflated into
        // this layout.
        assertSame(layout.tvEmptyContent, layout.findViewById(R.id.tv_empty_content));
        layout.setEmptyContent("No devices");
        assertEquals("No devices", layout.tvEmptyContent.getText().toString());

        // The view is hidden first so that the setter's change to VISIBLE can be seen.
        layout.tvEmptyClick.setVisibility(View.GONE);
        layout.setTvEmptyClick(v -> { });
        assertEquals(View.VISIBLE, layout.tvEmptyClick.getVisibility());
        // An explicit false hides the click text again, even though a listener is set.
        layout.setmIvEmptyClickIsVisible(false);
        assertEquals(View.GONE, layout.tvEmptyClick.getVisibility());
    }
}
