package hik.common.os.hcc.imageloader.glide.svgdecoder;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.caverock.androidsvg.k;

/**
 * Convert the {@link com.caverock.androidsvg.k} into {@link PictureDrawable}.
 */
public class SvgDrawableTranscoder implements ResourceTranscoder<k, PictureDrawable> {
    /**
     * The drawable is wrapped in SimpleResource, whose recycle does nothing, so no cleanup happens
     * when Glide releases it.
     */
    @Nullable
    @Override
    public Resource<PictureDrawable> transcode(@NonNull Resource<k> toTranscode,
                                               @NonNull Options options) {
        k svg = toTranscode.get();
        Picture picture = svg.c(null);
        // PictureDrawable takes its intrinsic size from the Picture it wraps.
        PictureDrawable drawable = new PictureDrawable(picture);
        return new SimpleResource<>(drawable);
    }
}
