/*
 * Click handler bound to a UCropFragment that reacts only to views not already selected.
 */
package ezpm.crop;

import android.view.View;

import com.yalantis.ucrop.UCropFragment;

public final class FragmentClickListener implements View.OnClickListener {

    public final UCropFragment fragment;

    public FragmentClickListener(UCropFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // Clicks on a view that is already selected are ignored entirely.
        if (!v.isSelected()) {
            v.getId();
            if (fragment.c) {
                throw null;
            }
        }
    }
}
