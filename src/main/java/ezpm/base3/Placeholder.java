/*
 * Abstract class with no members, so subclasses inherit no state or behavior.
 */
package ezpm.base3;

abstract public class Placeholder {
}
