/*
 * Empty abstract base whose only effect is marking subclasses Cloneable, so Object.clone does not
 * throw CloneNotSupportedException for them.
 */
package ezpm.textutil;

public abstract class CloneableBase implements Cloneable {
}
