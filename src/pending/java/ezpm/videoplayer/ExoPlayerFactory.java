/*
 * Supplies an ExoPlayer for the Flutter video player plugin from a stored context and video asset,
 * choosing between the platform-view and texture player classes by kind.
 */
package ezpm.videoplayer;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;

import io.flutter.plugins.videoplayer.VideoAsset;
import io.flutter.plugins.videoplayer.VideoPlayer;
import io.flutter.plugins.videoplayer.platformview.PlatformViewVideoPlayer;
import io.flutter.plugins.videoplayer.texture.TextureVideoPlayer;

public final class ExoPlayerFactory implements VideoPlayer.ExoPlayerProvider {
    public final int kind;
    public final Context context;
    public final VideoAsset asset;

    public ExoPlayerFactory(Context context, VideoAsset asset, int kind) {
        this.kind = kind;
        this.context = context;
        this.asset = asset;
    }

    @Override
    public final ExoPlayer get() {
        // Kind 0 delegates to PlatformViewVideoPlayer and any other kind to TextureVideoPlayer;
        // each get repeats the call instead of keeping a player, and returns its result as is.
        switch (this.kind) {
            case 0:
                return PlatformViewVideoPlayer.a(this.context, this.asset);
            default:
                return TextureVideoPlayer.a(this.context, this.asset);
        }
    }
}
