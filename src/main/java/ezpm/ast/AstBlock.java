/*
 * Empty abstract subclass of AstNode2 that twelve node classes extend; it adds no members.
 */
package ezpm.ast;

public abstract class AstBlock extends AstNode2 {
}
