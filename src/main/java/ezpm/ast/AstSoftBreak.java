/*
 * Stateless AstInline node with one shared Instance; it compares by Object identity.
 */
package ezpm.ast;

public final class AstSoftBreak extends AstInline {

    public static final AstSoftBreak Instance = new AstSoftBreak();
}
