/*
 * Decides from a request's precision whether the request should be scaled to size. EXACT gives
 * false and INEXACT gives true. AUTOMATIC gives true only when the request's defined options have
 * no view and its size source is a DisplaySizeResolver.
 */
package app.image2;

import coil.request.DefaultRequestOptions;
import coil.size.DisplaySizeResolver;
import coil.size.Precision;

import ezpm.request.ImageLoadRequest;
import ezpm.size.SizeSource;

import kotlin.NoWhenBranchMatchedException;

public abstract class PrecisionUtils {
    /**
     * Shared DefaultRequestOptions created with its no-argument constructor.
     */
    public static final DefaultRequestOptions defaultInstance = new DefaultRequestOptions();

    public static final boolean shouldScaleToSize(ImageLoadRequest request){
        Precision precision = request.precision;
        SizeSource sizeResolver = request.sizeResolver;

        switch (precision) {
            case EXACT -> {
                return false;
            }
            case INEXACT -> {
                return true;
            }
            case AUTOMATIC -> {
                if (request.definedOptions.view == null && sizeResolver instanceof DisplaySizeResolver) {
                    return true;
                } else {
                    return false;
                }
            }
            // Reached only for an enum constant not handled by the cases above.
            default -> throw new NoWhenBranchMatchedException();
        }
    }

}
