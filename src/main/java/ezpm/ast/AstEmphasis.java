/*
 * Stateless node that extends AstBlock, with one shared Instance; it compares by identity.
 */
package ezpm.ast;

public final class AstEmphasis extends AstBlock {

    public static final AstEmphasis Instance = new AstEmphasis();
}
