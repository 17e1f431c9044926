/*
 * Defers one of ten static SimpleBasePlayer calls on the held State until get is called, a type
 * code fixed at construction selecting which; the result is returned as a plain Object for the
 * Guava Supplier.
 */
package ezpm.player;

import androidx.media3.common.SimpleBasePlayer;

import com.google.common.base.Supplier;

public final class PlayerStateSupplier implements Supplier {
    public final int type;
    public final SimpleBasePlayer.State state;

    public PlayerStateSupplier(SimpleBasePlayer.State state, int type) {
        this.type = type;
        this.state = state;
    }

    @Override // com.google.common.base.Supplier
    public final Object get() {
        switch (this.type) {
            case 0:
                return SimpleBasePlayer.s(this.state);
            case 1:
                return SimpleBasePlayer.f(this.state);
            case 2:
                return SimpleBasePlayer.k0(this.state);
            case 3:
                return SimpleBasePlayer.j0(this.state);
            case 4:
                return SimpleBasePlayer.U(this.state);
            case 5:
                return SimpleBasePlayer.n0(this.state);
            case 6:
                return SimpleBasePlayer.l(this.state);
            case 7:
                return SimpleBasePlayer.C(this.state);
            case 8:
                return SimpleBasePlayer.u(this.state);
            // Codes 9 and above, and negatives, all reach this call, so no code makes get fail on
            // range.
            default:
                return SimpleBasePlayer.i(this.state);
        }
    }
}
