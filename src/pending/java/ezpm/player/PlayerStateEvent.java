/*
 * Packs a SimpleBasePlayer State and a type code into a ListenerSet event. ListenerSet calls
 * invoke once per registered listener, and each call runs the static SimpleBasePlayer helper that
 * the code selects, handing it the same State together with that listener. One class thus covers
 * 27 separate notifications: codes 0 to 25 each have their own helper, and every other code shares
 * a default one.
 */
package ezpm.player;

import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.ListenerSet;

public final class PlayerStateEvent implements ListenerSet.Event {
    /**
     * Fixed at construction; renumbering the cases would silently send existing events to
     * different helpers.
     */
    public final int type;
    /**
     * The same State reference is passed to every listener the event reaches, however many are
     * registered.
     */
    public final SimpleBasePlayer.State state;

    public PlayerStateEvent(SimpleBasePlayer.State state, int type) {
        this.type = type;
        this.state = state;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object listener) {
        // Each branch casts the listener to Player.Listener, so an event queued on a ListenerSet
        // holding another listener type throws ClassCastException on its first invoke.
        switch (this.type) {
            // Every branch passes the State first and the listener second and returns straight
            // after, so exactly one helper runs per invoke.
            case 0:
                SimpleBasePlayer.J(this.state, (Player.Listener) listener);
                return;
            case 1:
                SimpleBasePlayer.o(this.state, (Player.Listener) listener);
                return;
            case 2:
                SimpleBasePlayer.c(this.state, (Player.Listener) listener);
                return;
            case 3:
                SimpleBasePlayer.X(this.state, (Player.Listener) listener);
                return;
            case 4:
                SimpleBasePlayer.f0(this.state, (Player.Listener) listener);
                return;
            case 5:
                SimpleBasePlayer.R(this.state, (Player.Listener) listener);
                return;
            case 6:
                SimpleBasePlayer.B(this.state, (Player.Listener) listener);
                return;
            case 7:
                SimpleBasePlayer.Y(this.state, (Player.Listener) listener);
                return;
            case 8:
                SimpleBasePlayer.n(this.state, (Player.Listener) listener);
                return;
            case 9:
                SimpleBasePlayer.Z(this.state, (Player.Listener) listener);
                return;
            case 10:
                SimpleBasePlayer.V(this.state, (Player.Listener) listener);
                return;
            case 11:
                SimpleBasePlayer.g0(this.state, (Player.Listener) listener);
                return;
            case 12:
                SimpleBasePlayer.g(this.state, (Player.Listener) listener);
                return;
            case 13:
                SimpleBasePlayer.e0(this.state, (Player.Listener) listener);
                return;
            case 14:
                SimpleBasePlayer.F(this.state, (Player.Listener) listener);
                return;
            case 15:
                SimpleBasePlayer.H(this.state, (Player.Listener) listener);
                return;
            case 16:
                SimpleBasePlayer.h0(this.state, (Player.Listener) listener);
                return;
            case 17:
                SimpleBasePlayer.W(this.state, (Player.Listener) listener);
                return;
            case 18:
                SimpleBasePlayer.G(this.state, (Player.Listener) listener);
                return;
            case 19:
                SimpleBasePlayer.d0(this.state, (Player.Listener) listener);
                return;
            case 20:
                SimpleBasePlayer.i0(this.state, (Player.Listener) listener);
                return;
            case 21:
                SimpleBasePlayer.S(this.state, (Player.Listener) listener);
                return;
            case 22:
                SimpleBasePlayer.k(this.state, (Player.Listener) listener);
                return;
            case 23:
                SimpleBasePlayer.q(this.state, (Player.Listener) listener);
                return;
            case 24:
                SimpleBasePlayer.w(this.state, (Player.Listener) listener);
                return;
            case 25:
                SimpleBasePlayer.P(this.state, (Player.Listener) listener);
                return;
            // Every code above 25 or below 0 lands on this helper, so an out-of-range code still
            // notifies listeners instead of failing.
            default:
                SimpleBasePlayer.M(this.state, (Player.Listener) listener);
                return;
        }
    }
}
