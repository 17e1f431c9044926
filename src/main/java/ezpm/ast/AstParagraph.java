/*
 * Stateless AstBlock node offered as one shared Instance; equality is Object identity.
 */
package ezpm.ast;

public final class AstParagraph extends AstBlock {

    public static final AstParagraph Instance = new AstParagraph();
}
