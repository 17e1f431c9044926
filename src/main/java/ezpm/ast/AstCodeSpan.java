/*
 * Stateless AstInline node with one shared Instance; it compares by Object identity.
 */
package ezpm.ast;

public final class AstCodeSpan extends AstInline {

    public static final AstCodeSpan Instance = new AstCodeSpan();
}
