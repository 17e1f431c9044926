/*
 * Plain mutable holder of a record's name, numeric id and value.
 */
package app.analytics;

public final class ReportRecord {
    public String name;
    public long id;
    public String value;
}
