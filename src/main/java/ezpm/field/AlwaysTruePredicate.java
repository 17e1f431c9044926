/*
 * A FieldPredicate that accepts every value, null included; share the single INSTANCE rather than
 * creating new ones.
 */
package ezpm.field;

public final class AlwaysTruePredicate implements FieldPredicate {
    public static final AlwaysTruePredicate INSTANCE = new AlwaysTruePredicate();

    @Override // ezpm.field.FieldPredicate
    public boolean test(Object obj) {
        return true;
    }
}
