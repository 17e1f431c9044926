package ezpm.alarmtime;

/**
 * One row of the alarm-time list (TimeSelectActivity builds the list, ResultListAdapter kind 1
 * shows it): a preset duration, or the custom entry whose time the user picks.
 */
public final class AlarmTimeItem {
    /** The duration in seconds; 0 for the custom entry until a time is picked. */
    public int time;
    public boolean selected;
    /** True for the one custom entry. */
    public boolean custom;
}
