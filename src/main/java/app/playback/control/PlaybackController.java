/*
 * Contract for a playback object: reset, release, and volume control.
 */
package app.playback.control;

public interface PlaybackController {
    void reset();

    void release();

    void setVolume(float f);
}
