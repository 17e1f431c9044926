package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import hik.business.os.convergence.component.widget.InfoItemView;

/**
 * The root is an InfoItemView, and getRoot returns it directly.
 */
public final class CustomInfoItemViewBinding implements ViewBinding {

    public final InfoItemView rootView;

    public CustomInfoItemViewBinding(InfoItemView rootView, TextView contentTv, TextView infoValueTv) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
