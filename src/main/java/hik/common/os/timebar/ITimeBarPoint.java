package hik.common.os.timebar;

import java.util.Calendar;

/**
 * A sample drawn by the line time bar: a value at a time.
 */
public interface ITimeBarPoint {

    Calendar getTime();

    float getValue();
}
