/*
 * Stateless AstBlock node offered as one shared Instance; equality is Object identity.
 */
package ezpm.ast;

public final class AstBlockQuote extends AstBlock {

    public static final AstBlockQuote Instance = new AstBlockQuote();
}
