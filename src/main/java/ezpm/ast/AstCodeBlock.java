/*
 * Stateless AstBlock node offered as one shared Instance; equality is Object identity.
 */
package ezpm.ast;

public final class AstCodeBlock extends AstBlock {

    public static final AstCodeBlock Instance = new AstCodeBlock();
}
