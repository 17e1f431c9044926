/*
 * Empty abstract base class; it adds no fields, methods or behaviour.
 */
package ezpm.base4;

public abstract class BaseComponent {
}
