/*
 * Holds one log record as a level name, its message text and a timestamp, each set once.
 */
package app.logging;

public final class LogEntry {

    public final String type;
    public final String message;
    public final long time;

    public LogEntry(String type, String message, long time) {
        this.type = type;
        this.message = message;
        this.time = time;
    }
}
