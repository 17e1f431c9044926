/*
 * Inflates or binds a layout and keeps its root, an ImageView and a Button. inflate creates the
 * tree, attaches it to the parent on request and passes it to bind, which requires both children
 * and otherwise throws.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * Binding for pop_co_branding_package, the co-branding package popup of CoBrandingPackagePop: the
 * close icon and the confirm button. bind() fails with a NullPointerException naming the first
 * child view it cannot find.
 */
public final class PopCoBrandingPackageBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView closeIv;

    @NonNull
    public final Button okBtn;

    /**
     * Public and does no checks of its own; bind is the path that guarantees both views are
     * present.
     */
    public PopCoBrandingPackageBinding(@NonNull View rootView, @NonNull ImageView closeIv,
                                       @NonNull Button okBtn) {
        this.rootView = rootView;
        this.closeIv = closeIv;
        this.okBtn = okBtn;
    }

    /**
     * Returns the root view stored by the constructor.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PopCoBrandingPackageBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pop_co_branding_package, parent, false);
        // parent is @Nullable, but with attachToParent true a null parent fails at addView, so
        // pass a parent whenever attaching.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopCoBrandingPackageBinding bind(@NonNull View rootView) {
        // Set before each lookup, so a break leaves it naming the id that failed.
        int id;
        missingId: {
            id = R.id.close_iv;
            ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
            if (closeIv == null) {
                break missingId;
            }

            id = R.id.ok_btn;
            Button okBtn = ViewBindings.findChildViewById(rootView, id);
            if (okBtn == null) {
                break missingId;
            }
            return new PopCoBrandingPackageBinding(rootView, closeIv, okBtn);
        }
        // Example: if close_iv is found but ok_btn is not, id holds R.id.ok_btn and the message
        // ends with that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
