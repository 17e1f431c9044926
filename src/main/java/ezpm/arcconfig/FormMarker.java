/*
 * Declares no members and extends nothing, so it only serves as a type.
 */
package ezpm.arcconfig;

public interface FormMarker {
}
