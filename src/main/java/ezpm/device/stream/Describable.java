/*
 * Lets an object supply a text description through getDescription.
 */
package ezpm.device.stream;

public interface Describable {
    String getDescription();
}
