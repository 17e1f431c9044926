/*
 * Stateless node that extends AstBlock, with one shared Instance; it compares by identity.
 */
package ezpm.ast;

public final class AstImage extends AstBlock {

    public static final AstImage Instance = new AstImage();
}
