/*
 * Reads one position value from a Player on every get call, the value chosen by a type code fixed
 * at construction.
 */
package ezpm.player;

import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;

public final class PlayerPositionSupplier implements SimpleBasePlayer.PositionSupplier {
    public final int type;
    public final Player player;

    public PlayerPositionSupplier(Player player, int type) {
        this.type = type;
        this.player = player;
    }

    @Override // androidx.media3.common.SimpleBasePlayer.PositionSupplier
    public final long get() {
        switch (this.type) {
            case 0:
                return this.player.getCurrentPosition();
            case 1:
                return this.player.getBufferedPosition();
            case 2:
                return this.player.getContentPosition();
            case 3:
                return this.player.getContentBufferedPosition();
            // Any code outside 0 to 3, negatives included, lands here and returns the total
            // buffered duration instead of failing.
            default:
                return this.player.getTotalBufferedDuration();
        }
    }
}
