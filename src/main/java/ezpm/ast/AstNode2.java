/*
 * Empty abstract root of the node types; AstBlock and AstInline extend it.
 */
package ezpm.ast;

public abstract class AstNode2 {
}
