/*
 * Empty abstract subclass of AstNode2, extended by AstCodeSpan and AstSoftBreak.
 */
package ezpm.ast;

public abstract class AstInline extends AstNode2 {
}
