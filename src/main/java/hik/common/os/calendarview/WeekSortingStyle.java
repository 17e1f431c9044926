/*
 * Lists the possible first days of the week, each tied to its Calendar day-of-week constant:
 * Sunday 1, Monday 2, Saturday 7.
 */
package hik.common.os.calendarview;

public enum WeekSortingStyle {
    SUNDAY(1), MONDAY(2), SATURDAY(7);
    private int value = 1;

    WeekSortingStyle(int value) {
        this.value = value;
    }

    /**
     * Any code other than 2 or 7, such as 3, falls back to SUNDAY.
     */
    public static WeekSortingStyle valueOf(int value) {
        switch (value) {
            case 1:
                return SUNDAY;
            case 2:
                return MONDAY;
            case 7:
                return SATURDAY;
            default:
                return SUNDAY;
        }
    }

    public int value() {
        return this.value;
    }
}
