/*
 * Adapts one Consumer to four static FragmentManager handlers, passing the manager and the value
 * cast to the type each takes: Configuration, Integer, MultiWindowModeChangedInfo or
 * PictureInPictureModeChangedInfo.
 */
package checkin.ui;

import androidx.annotation.NonNull;
import androidx.core.app.MultiWindowModeChangedInfo;
import androidx.core.app.PictureInPictureModeChangedInfo;
import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentManager;

// kind selects which FragmentManager change handler receives the value.

public final class ConsumerWrapper implements Consumer {

    public final int kind;
    public final FragmentManager manager;

    public ConsumerWrapper(final FragmentManager aManager, int aKind) {
        this.kind = aKind;
        this.manager = aManager;
    }

    @Override
    public final void accept(@NonNull final Object aValue) {
        switch(kind) {
            case 0 -> FragmentManager.f(manager, (android.content.res.Configuration) aValue);
            case 1 -> FragmentManager.a(manager, (java.lang.Integer) aValue);
            case 2 -> FragmentManager.e(manager, (MultiWindowModeChangedInfo) aValue);
            // Any kind other than 0–2 lands here, so a value of another type throws
            // ClassCastException.
            default -> FragmentManager.d(manager, (PictureInPictureModeChangedInfo) aValue);
        }
    }
}
