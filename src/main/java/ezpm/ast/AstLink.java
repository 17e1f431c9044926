/*
 * Stateless node that extends AstBlock, with one shared Instance; it compares by identity.
 */
package ezpm.ast;

public final class AstLink extends AstBlock {

    public static final AstLink Instance = new AstLink();
}
