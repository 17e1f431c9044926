/*
 * Defers one static call that takes two held objects until get, a type code choosing the call. The
 * objects are stored untyped and cast only in get, so the code and the pair must match or get
 * throws ClassCastException.
 */
package ezpm.player;

import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.util.Size;

import com.google.common.base.Supplier;
import com.google.common.graph.AbstractNetwork;

public final class PlayerValueSupplier implements Supplier {
    public final int type;
    /**
     * Holds the State for codes 0 to 7; only the default branch passes it uncast.
     */
    public final Object first;
    public final Object second;

    public PlayerValueSupplier(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override // com.google.common.base.Supplier
    public final Object get() {
        switch (this.type) {
            case 0:
                return SimpleBasePlayer.j((SimpleBasePlayer.State) this.first, (Size) this.second);
            case 1:
                return SimpleBasePlayer.r((SimpleBasePlayer.State) this.first, (MediaMetadata) this.second);
            case 2:
                return SimpleBasePlayer.E((SimpleBasePlayer.State) this.first, (SurfaceHolder) this.second);
            case 3:
                return SimpleBasePlayer.b((SimpleBasePlayer.State) this.first, (SurfaceView) this.second);
            case 4:
                return SimpleBasePlayer.x((SimpleBasePlayer.State) this.first, (AudioAttributes) this.second);
            case 5:
                // Code 5 reverses the usual order, reading the player from second and the State
                // from first, which is how the two-argument constructor fills them.
                return SimpleBasePlayer.T((SimpleBasePlayer) this.second, (SimpleBasePlayer.State) this.first);
            case 6:
                return SimpleBasePlayer.z((SimpleBasePlayer.State) this.first, (PlaybackParameters) this.second);
            case 7:
                return SimpleBasePlayer.N((SimpleBasePlayer.State) this.first, (TrackSelectionParameters) this.second);
            // Codes above 7 and below 0 hand both objects uncast to AbstractNetwork.
            default:
                return AbstractNetwork.c(this.first, this.second);
        }
    }

    /**
     * Shortcut for code 5; the player lands in second and the State in first.
     */
    public PlayerValueSupplier(SimpleBasePlayer simpleBasePlayer, SimpleBasePlayer.State state) {
        this.type = 5;
        this.second = simpleBasePlayer;
        this.first = state;
    }
}
