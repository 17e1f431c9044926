/*
 * Declares a mix operation over two ShortBuffers, each paired with an int, plus a final int, and
 * exposes two shared constants, each built with the argument 2.
 */
package ezpm.audio;

import app.analytics.EventDatabase;
import netutil.NetworkUtils;

import java.nio.ShortBuffer;

public interface AudioMixer {

    public static final NetworkUtils mixerStereo = new NetworkUtils(2);
    public static final EventDatabase mixerAlt = new EventDatabase(2);

    void mix(final ShortBuffer p0, final int p1, final ShortBuffer p2, final int p3, final int p4);
}
