/*
 * Playback stream type extending HiStream. It offers a quality lookup plus pause, resume and seek
 * calls, and each of those three takes a HiPlayerError and returns a boolean.
 */
package hik.common.os.hiplayer.player.stream;

import hik.common.os.hiplayer.error.HiPlayerError;

import java.util.Calendar;

public class HiPlaybackStream extends HiStream {

    public HiPlaybackStream() {
    }

    public HiPlaybackStream(int type, Calendar beginTime, Calendar endTime, int quality, String info) {
    }

    public int getStreamQuality() {
        return 0;
    }


    public boolean pause(HiPlayerError pError) {
        return true;
    }


    public boolean resume(HiPlayerError pError) {
        return true;
    }


    public boolean seek(Calendar calTime, HiPlayerError pError) {
        return true;
    }
}
