/*
 * Builds an ImageDecoder-based decoder only when it can be used and returns null otherwise. The
 * fetch context's bitmap config must be ARGB_8888 or HARDWARE, and the fetch result's a field must
 * convert to an ImageDecoder.Source. Callers have to handle the null result.
 */
package ezpm.imagedecode2;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;

import app.image.result.BitmapDefaults;
import app.image.result.FetchContext;

public final class ImageDecoderFactory implements DecoderFactory {
        public final ezpm.b01.f dispatcher;
        public ImageDecoderFactory(ezpm.b01.f dispatcher) {
            this.dispatcher = dispatcher;
        }
        @Override
        public final ScanOwner create(ezpm.za.m sourceFetchResult, FetchContext fetchContext) {
            ImageDecoder.Source imageSource;
            Bitmap.Config bitmapConfig = BitmapDefaults.getBitmapConfig(fetchContext);
            // Any other config, such as RGB_565, skips the conversion and leads straight to a null
            // result.
            if (bitmapConfig == Bitmap.Config.ARGB_8888 || bitmapConfig == Bitmap.Config.HARDWARE) {
                imageSource = ReceiverUtils.toImageDecoderSource(sourceFetchResult.a, fetchContext);
            } else {
                imageSource = null;
            }
            // Conversion can also yield null, and both routes end with no decoder.
            if (imageSource == null) {
                return null;
            }
            return new coil3.decode.b(imageSource, sourceFetchResult.a, fetchContext, this.dispatcher);
        }
    }
