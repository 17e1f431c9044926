package hik.common.os.hcc.imageloader.glide.svgdecoder;

import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;

/**
 * For SVGs that have no intrinsic size, but with size information in their viewBox attrib, and fill_parent for wxh,
 * they will render with the fill_parent size. This listener sets the software layer type on the ImageView in
 * onResourceReady (and resets it in onLoadFailed), which will disable hardware scaling and cause the SVG to be
 * redrawn on the fill_parent bounds of the ImageView.
 */
public class SvgSoftwareLayerSetter implements RequestListener<PictureDrawable> {
    @Override
    public boolean onLoadFailed(final GlideException e, final Object model, final Target<PictureDrawable> target,
                                final boolean isFirstResource) {
        // Only usable with requests loaded into an ImageView; any other Target fails this cast
        // with ClassCastException.
        ImageView view = ((ImageViewTarget<?>) target).getView();
        // Puts the layer back to none so a view that failed an SVG load does not stay on a
        // software layer for its next image.
        view.setLayerType(View.LAYER_TYPE_NONE, null);
        // Returning false lets Glide go on to update the target as usual; true would mark the
        // event as handled here.
        return false;
    }

    @Override
    public boolean onResourceReady(final PictureDrawable resource, final Object model, final Target<PictureDrawable> target,
                                   final DataSource dataSource, final boolean isFirstResource) {
        ImageView view = ((ImageViewTarget<?>) target).getView();
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Same as onLoadFailed: false keeps Glide's normal handling of the target.
        return false;
    }
}
