package hik.common.os.timebar;

import java.util.Calendar;

/**
 * Events of the time bar. The clip updates are sent only in clip mode.
 */
public interface OnTimeBarEventListener {

    /**
     * The bar has its size and can take data.
     */
    void onScaleXPrepared();

    void onScaleXFinished();

    /**
     * The time under the middle line after a drag or fling ended. The same Calendar is passed
     * every time.
     */
    void onTimePicked(Calendar currentTime);

    /**
     * The time under the middle line while it moves.
     */
    void onTimeMoved(long milliseconds);

    void onMarkClick(ITimeBarMark mark);

    void onDateClick();

    default void onClipStartUpdate(long startMillis) {
    }

    default void onClipEndUpdate(long endMillis) {
    }
}
