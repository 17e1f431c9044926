/*
 * Defers one of four static SimpleBasePlayer calls, each taking the held State and boolean, until
 * get is called; a type code fixed at construction picks which.
 */
package ezpm.player;

import androidx.media3.common.SimpleBasePlayer;

import com.google.common.base.Supplier;

public final class PlayerFlagSupplier implements Supplier {
    public final int type;
    public final boolean flag;
    public final SimpleBasePlayer.State state;

    public PlayerFlagSupplier(SimpleBasePlayer.State state, boolean flag, int type) {
        this.type = type;
        this.state = state;
        this.flag = flag;
    }

    @Override // com.google.common.base.Supplier
    public final Object get() {
        switch (this.type) {
            case 0:
                return SimpleBasePlayer.c0(this.state, this.flag);
            case 1:
                return SimpleBasePlayer.b0(this.state, this.flag);
            case 2:
                return SimpleBasePlayer.m0(this.state, this.flag);
            // Codes outside 0 to 2, negatives included, all reach this call.
            default:
                return SimpleBasePlayer.l0(this.state, this.flag);
        }
    }
}
