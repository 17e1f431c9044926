/*
 * Binds the osvp_download_center_list_header_title tree, a LinearLayout root, to its single
 * required TextView, downloadTaskHeader. inflate creates the tree and defers to bind. bind throws
 * with the id's resource name if the TextView is absent.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

public final class OsvpDownloadCenterListHeaderTitleBinding implements ViewBinding {
    /**
     * Private, and reachable as a LinearLayout through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView downloadTaskHeader;

    private OsvpDownloadCenterListHeaderTitleBinding(@NonNull LinearLayout rootView,
                                                     @NonNull TextView downloadTaskHeader) {
        this.rootView = rootView;
        this.downloadTaskHeader = downloadTaskHeader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OsvpDownloadCenterListHeaderTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so no container layout params are applied and the caller attaches the root
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OsvpDownloadCenterListHeaderTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent for layout params but never attaches through the inflater. The addView
        // below attaches and needs a non-null parent.
        View root = inflater.inflate(R.layout.osvp_download_center_list_header_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OsvpDownloadCenterListHeaderTitleBinding bind(@NonNull View rootView) {
        // One lookup only, so a direct null check is used instead of a labeled block.
        int id = R.id.download_task_header;
        TextView downloadTaskHeader = ViewBindings.findChildViewById(rootView, id);
        if (downloadTaskHeader == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a LinearLayout or this cast throws.
        return new OsvpDownloadCenterListHeaderTitleBinding((LinearLayout) rootView, downloadTaskHeader);
    }
}
