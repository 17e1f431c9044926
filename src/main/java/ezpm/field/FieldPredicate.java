/*
 * Tests an arbitrary object and answers yes or no; implementations decide what passes.
 */
package ezpm.field;

public interface FieldPredicate {
    boolean test(Object obj);
}
