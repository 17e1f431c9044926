/*
 * Window recomposer factory that hands the root view to WindowRecomposerFactory.Companion.a and
 * returns the Recomposer that call yields.
 */
package app.compose.ui;

import android.view.View;

import androidx.compose.runtime.Recomposer;
import androidx.compose.ui.platform.WindowRecomposerFactory;

public final class ComposeRecomposerFactory implements WindowRecomposerFactory {

    @Override
    public final Recomposer createRecomposer(View rootView) {
        return WindowRecomposerFactory.Companion.a(rootView);
    }
}
