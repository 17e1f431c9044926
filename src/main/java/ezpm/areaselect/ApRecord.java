/*
 * Mutable holder pairing a name and a value string with an int code.
 */
package ezpm.areaselect;

public final class ApRecord {
    public String name;
    public String value;
    public int code;
}
