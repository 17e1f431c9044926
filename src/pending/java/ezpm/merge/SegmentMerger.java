/*
 * Joins two runs of list items by gathering every node between them under one new EmptyRuleSet
 * node, and reports '~' as its prefix and suffix with a count of 1. compare collects rule sets
 * from the left run's tail, from each in-between node and from the right run's head. It appends
 * the in-between nodes to the new node, inserts that node after the left run's last item, and
 * returns the number of items consumed.
 */
package ezpm.merge;

import ezpm.builders.RuleSetBuilder;
import ezpm.comparison.ItemComparator;
import ezpm.iteration.NodeRangeIterator;
import app.markdown.ListItems;
import ezpm.nodes.ChildNode;
import ezpm.nodes.PromptHintData;
import app.rules.EmptyRuleSet;
import ezpm.text.format.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SegmentMerger implements ItemComparator {
    @Override
    public final int compare(ListItems left, ListItems right) {
        ArrayList leftItems = left.items;
        int lSize = leftItems.size();
        ArrayList rightItems = right.items;
        // Only runs of equal length, at most two, are merged.
        if (lSize != rightItems.size()) {
            return 0;
        }
        // Because both sizes already match, checking the left size alone bounds both runs to one
        // or two items.
        if (leftItems.size() > 2) {
            return 0;
        }
        // The item one from the end is the left run's last item; its next sibling is where the
        // in-between range starts.
        ChildNode leftNode = (PromptHintData) ReflectionHelpers.getFromEnd(1, leftItems);
        ChildNode noOpRule = new EmptyRuleSet();
        RuleSetBuilder ruleSetBuilder = new RuleSetBuilder(0);
        ruleSetBuilder.addAll(left.lastItems(leftItems.size()));
        PromptHintData firstRightNode = (PromptHintData) rightItems.get(0);
        ChildNode lastLeftNode = leftNode.next;
        // The range runs from just after the left run up to the first right item.
        NodeRangeIterator betweenNodes = new NodeRangeIterator(lastLeftNode, firstRightNode);
        while (betweenNodes.hasNext()) {
            ChildNode between = (ChildNode) betweenNodes.next();
            noOpRule.appendChild(between);
            ruleSetBuilder.add(between.getRuleSets());
        }
        ruleSetBuilder.addAll(right.firstItems(rightItems.size()));
        List mergedRuleSets = ruleSetBuilder.ruleSets;
        // Falls back to an empty list when the builder holds no list.
        noOpRule.setRuleSets(mergedRuleSets != null ? mergedRuleSets : Collections.emptyList());
        leftNode.insertAfter(noOpRule);
        // A run of two items returns 2; the mismatched or oversized cases above return 0.
        return leftItems.size();
    }

    @Override
    public final char getPrefix() {
        return '~';
    }

    @Override
    public final int count() {
        return 1;
    }

    @Override
    public final char getSuffix() {
        return '~';
    }
}
