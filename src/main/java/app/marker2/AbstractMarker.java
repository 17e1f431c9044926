/*
 * Abstract class with only an empty no-argument constructor and no members.
 */
package app.marker2;

public abstract class AbstractMarker {
    public AbstractMarker() {
    }
}
