/*
 * Stateless AstBlock node offered as one shared Instance; equality is Object identity.
 */
package ezpm.ast;

public final class AstHtmlBlock extends AstBlock {

    public static final AstHtmlBlock Instance = new AstHtmlBlock();
}
