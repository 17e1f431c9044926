/*
 * Stateless node that extends AstBlock, with one shared Instance; it compares by identity.
 */
package ezpm.ast;

public final class AstThematicBreak extends AstBlock {

    public static final AstThematicBreak Instance = new AstThematicBreak();
}
