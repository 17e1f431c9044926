/*
 * Contract for objects that report two int values, through getKind and getResId.
 */
package ezpm.resource;

public interface ResourceRef {
    int getKind();

    int getResId();
}
