/*
 * A view binding for the media view layout that holds direct references to its animation view,
 * failure container and text, image view and texture view. inflate adds the layout into a required
 * parent and then binds against that parent, so the parent itself becomes the root. bind looks up
 * each required ID in turn and fails fast with the resource name of the first view it cannot find.
 */
package hik.common.os.dynamicmedia.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import hik.common.os.dynamicmedia.R;

public final class OsDmMediaviewLayoutBinding implements ViewBinding {
    /**
     * The view given to bind; after inflate this is the parent, not a view created from the
     * layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final LottieAnimationView animView;

    @NonNull
    public final LinearLayout loadFailLl;

    @NonNull
    public final AppCompatTextView loadFailTv;

    @NonNull
    public final AppCompatImageView mediaIv;

    @NonNull
    public final TextureView mediaTextureView;

    private OsDmMediaviewLayoutBinding(@NonNull View rootView, @NonNull LottieAnimationView animView,
                                       @NonNull LinearLayout loadFailLl, @NonNull AppCompatTextView loadFailTv,
                                       @NonNull AppCompatImageView mediaIv, @NonNull TextureView mediaTextureView) {
        this.rootView = rootView;
        this.animView = animView;
        this.loadFailLl = loadFailLl;
        this.loadFailTv = loadFailTv;
        this.mediaIv = mediaIv;
        this.mediaTextureView = mediaTextureView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static OsDmMediaviewLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Rejects a null parent up front with a named exception before anything is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent, which is why
        // findViewById on parent can reach them in bind.
        inflater.inflate(R.layout.os_dm_mediaview_layout, parent);
        return bind(parent);
    }

    @NonNull
    public static OsDmMediaviewLayoutBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Any failed lookup breaks out of the labeled block with id still holding the missing ID.
        // Lookups run in the order shown, so only the first absent view is reported.
        missingId:
        {
            id = R.id.anim_view;
            LottieAnimationView animView = rootView.findViewById(id);
            if (animView == null) {
                break missingId;
            }

            id = R.id.load_fail_ll;
            LinearLayout loadFailLl = rootView.findViewById(id);
            if (loadFailLl == null) {
                break missingId;
            }

            id = R.id.load_fail_tv;
            AppCompatTextView loadFailTv = rootView.findViewById(id);
            if (loadFailTv == null) {
                break missingId;
            }

            id = R.id.media_iv;
            AppCompatImageView mediaIv = rootView.findViewById(id);
            if (mediaIv == null) {
                break missingId;
            }

            id = R.id.media_texture_view;
            TextureView mediaTextureView = rootView.findViewById(id);
            if (mediaTextureView == null) {
                break missingId;
            }

            return new OsDmMediaviewLayoutBinding(rootView, animView, loadFailLl, loadFailTv, mediaIv,
                    mediaTextureView);
        }
        // Turns the numeric ID into its resource name for the message; a missing load_fail_tv
        // yields a message ending in that entry's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
