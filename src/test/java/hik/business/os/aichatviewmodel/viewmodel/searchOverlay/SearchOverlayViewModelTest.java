/*
 * Loads the chat's Koin definitions in demo mode, then sends ShowFavorites and ToggleCollapse to a
 * new SearchOverlayViewModel. It waits until the view state shows the favorites group and a
 * collapsed overlay.
 */
package hik.business.os.aichatviewmodel.viewmodel.searchOverlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.chat.di.KoinModuleLoader;
import app.search.SearchOverlayViewState;
import app.search.ShowFavorites;
import app.search.ToggleCollapse;
import hik.business.os.aichatviewmodel.useCase.AIChatBootstrapMode;

/** The chat's search overlay, with the chat's definitions loaded as the chat screen loads them: the favorites tab and the collapse toggle reach the overlay's view. */
@RunWith(RobolectricTestRunner.class)
public class SearchOverlayViewModelTest {

    @Test
    public void theFavoritesTabAndCollapseReachTheView() throws Exception {
        KoinModuleLoader.INSTANCE.setMode(AIChatBootstrapMode.Demo);
        // The mode and overrides are applied before the view model is built, so it is created with
        // the demo definitions in place.
        KoinModuleLoader.INSTANCE.applyOverrides();
        SearchOverlayViewModel model = new SearchOverlayViewModel();

        model.handleIntent(ShowFavorites.INSTANCE);
        model.handleIntent(ToggleCollapse.INSTANCE);
        // Polls up to 200 times at 50 ms, about 10 s, idling the main looper each round, until
        // both changes have reached the view state. If time runs out, the asserts report whichever
        // change is still missing.
        for (int i = 0; i < 200 && !(model.getViewState().getValue().isCollapsed()
                && "favorites".equals(model.getViewState().getValue().getActiveGroup())); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        SearchOverlayViewState state = model.getViewState().getValue();
        assertEquals("favorites", state.getActiveGroup());
        assertTrue(state.isCollapsed());
    }
}
