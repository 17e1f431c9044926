package app.rules;

import ezpm.node.ElementNode;

/**
 * 空规则集节点。
 */
public final class EmptyRuleSet extends ElementNode {
}
