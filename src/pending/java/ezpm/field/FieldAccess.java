/*
 * Adds nothing to FieldAccessor; implementers supply the same type and value getters.
 */
package ezpm.field;

public interface FieldAccess extends FieldAccessor {
}
