/*
 * Defers one of three static SimpleBasePlayer calls on the held State and int until get, a type
 * code fixed at construction choosing the call.
 */
package ezpm.player;

import androidx.media3.common.SimpleBasePlayer;

import com.google.common.base.Supplier;

public final class PlayerIntSupplier implements Supplier {
    public final int type;
    public final int value;
    public final SimpleBasePlayer.State state;

    public PlayerIntSupplier(SimpleBasePlayer.State state, int value, int type) {
        this.type = type;
        this.state = state;
        this.value = value;
    }

    @Override // com.google.common.base.Supplier
    public final Object get() {
        switch (this.type) {
            case 0:
                return SimpleBasePlayer.Q(this.state, this.value);
            case 1:
                return SimpleBasePlayer.K(this.state, this.value);
            // Any code other than 0 and 1, negatives included, reaches this call.
            default:
                return SimpleBasePlayer.A(this.state, this.value);
        }
    }
}
