/*
 * Binds the base view wrapper to an ImageView: the constructor accepts only ImageView, which keeps
 * the casts in the resource hook and in getWrappedView valid.
 */
package hik.common.os.hcc.imageloader.core.aware;

import android.view.View;
import android.widget.ImageView;

/**
 * <功能描述> ImageView应用类
 */
public class ImageViewAware extends BaseViewAware {

    public ImageViewAware(ImageView imageView) {
        super(imageView);
    }

    @Override
    public void setImageDrawableInto(int imageResource, View view) {
        ((ImageView) view).setImageResource(imageResource);
    }

    @Override
    public ImageView getWrappedView() {
        return (ImageView) super.getWrappedView();
    }
}
