/*
 * Holds one shared ChannelBuffer created when the class is first loaded.
 */
package app.transcode;

import ezpm.channel.ChannelBuffer;

public final class TranscodeDefaults {
    public static final ChannelBuffer defaults = new ChannelBuffer();
}
