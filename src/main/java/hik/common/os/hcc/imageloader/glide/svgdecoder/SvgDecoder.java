/*
 * Turns an InputStream of SVG markup into a Glide Resource holding an AndroidSVG SVG object, which
 * is the input type that SvgDrawableTranscoder accepts.
 */
package hik.common.os.hcc.imageloader.glide.svgdecoder;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.caverock.androidsvg.SVGParseException;
import com.caverock.androidsvg.SVG;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes an SVG internal representation from an {@link InputStream}.
 */
public class SvgDecoder implements ResourceDecoder<InputStream, SVG> {


    public SvgDecoder() {
    }

    /**
     * Claims every stream without reading any of its bytes, so data that is not SVG only fails
     * later inside decode.
     */
    @Override
    public boolean handles(@NonNull InputStream source, @NonNull Options options) {
        // TODO: Can we tell?
        return true;
    }

    @Override
    public Resource<SVG> decode(@NonNull InputStream source, int width, int height, @NonNull Options options)
            throws IOException {
        // The requested width and height are ignored; a parse error is rethrown as an IOException
        // with the original as its cause, the checked type this decode method may throw.
        try {
            SVG svg = SVG.getFromInputStream(source);
            return new SimpleResource<>(svg);
        } catch (SVGParseException ex) {
            throw new IOException("Cannot load SVG from stream", ex);
        }
    }
}
