/*
 * Holds a LinearLayoutCompat root and a RecyclerView, both supplied to the public constructor with
 * no lookup or check; getRoot returns the root.
 */
package hik.business.os.convergence.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class PickCompany1LayoutBinding implements ViewBinding {
    public final LinearLayoutCompat rootView;
    public final RecyclerView recyclerView;

    public PickCompany1LayoutBinding(LinearLayoutCompat linearLayoutCompat, RecyclerView recyclerView) {
        this.rootView = linearLayoutCompat;
        this.recyclerView = recyclerView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
