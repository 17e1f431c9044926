/*
 * Stores one texel's size in normalized coordinates as 1/width and 1/height, for example 0.0025
 * for width 400. A zero dimension yields Infinity.
 */
package app.render;

import ezpm.logger.ChannelBuffer;

public final class TexelSize {

    public final ChannelBuffer logger;
    public final double stepX;
    public final double stepY;
    public double offset;
    public int count;

    public TexelSize(int width, int height) {
        ChannelBuffer logger = new ChannelBuffer();
        this.logger = logger;
        this.stepX = 1.0d / width;
        this.stepY = 1.0d / height;
    }
}
