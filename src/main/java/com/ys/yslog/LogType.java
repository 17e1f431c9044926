package com.ys.yslog;

/**
 * How a logged event is reported: NORMAL events are stored and sent later in batches; INSTANT
 * events are sent at once and stored only when that send fails (see the tracker's log task).
 */
public enum LogType {
    NORMAL,
    INSTANT
}
