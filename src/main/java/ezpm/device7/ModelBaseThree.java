/*
 * Empty abstract base class, declaring no fields or methods.
 */
package ezpm.device7;

public abstract class ModelBaseThree {
}
