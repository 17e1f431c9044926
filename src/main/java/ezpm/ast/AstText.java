/*
 * Stateless node that extends AstBlock, with one shared Instance; it compares by identity.
 */
package ezpm.ast;

public final class AstText extends AstBlock {

    public static final AstText Instance = new AstText();
}
