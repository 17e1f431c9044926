/*
 * Supplies HLS chunk extractors by handing every createExtractor call, with all seven arguments
 * unchanged, to the shared MediaParserHlsMediaChunkExtractor.FACTORY. It keeps no state of its
 * own, so one instance can serve any number of calls.
 */
package ezpm.media3;

import android.net.Uri;

import androidx.media3.common.Format;
import androidx.media3.common.util.TimestampAdjuster;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.hls.HlsExtractorFactory;
import androidx.media3.exoplayer.hls.HlsMediaChunkExtractor;
import androidx.media3.exoplayer.hls.MediaParserHlsMediaChunkExtractor;
import androidx.media3.extractor.ExtractorInput;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class MediaParserExtractorFactory implements HlsExtractorFactory {
    @Override
    public final HlsMediaChunkExtractor createExtractor(Uri uri, Format format, List list, TimestampAdjuster adjuster, Map map, ExtractorInput input, PlayerId id) throws IOException {
        // The raw List and Map go straight through, so the delegate alone decides what happens on
        // a null input or an unsupported format.
        return MediaParserHlsMediaChunkExtractor.FACTORY.createExtractor(uri, format, list, adjuster, map, input, id);
    }
}
