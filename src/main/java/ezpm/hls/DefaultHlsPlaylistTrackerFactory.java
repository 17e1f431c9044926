/*
 * Implements Media3's HLS tracker factory by building a new DefaultHlsPlaylistTracker on every
 * createTracker call, passing the five arguments through in the order received.
 */
package ezpm.hls;

import androidx.media3.exoplayer.hls.HlsDataSourceFactory;
import androidx.media3.exoplayer.hls.playlist.DefaultHlsPlaylistTracker;
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistParserFactory;
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistTracker;
import androidx.media3.exoplayer.upstream.CmcdConfiguration;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

import com.google.common.base.Supplier;

public final class DefaultHlsPlaylistTrackerFactory
        implements HlsPlaylistTracker.Factory {

    @Override
    public HlsPlaylistTracker createTracker(
        HlsDataSourceFactory dataSourceFactory,
        LoadErrorHandlingPolicy loadErrorHandlingPolicy,
        HlsPlaylistParserFactory playlistParserFactory,
        CmcdConfiguration cmcdConfiguration,
        Supplier cmcdDataFactorySupplier) {
        // No state is kept between calls, so every tracker is independent; the CMCD supplier
        // arrives as a raw Supplier and is passed on as it is.
        return new DefaultHlsPlaylistTracker(
                dataSourceFactory,
                loadErrorHandlingPolicy,
                playlistParserFactory,
                cmcdConfiguration,
                cmcdDataFactorySupplier);
    }

}
