/*
 * Walks a character trie of DeviceRuleSearchTreeModel nodes along a char array starting at index,
 * and returns the nodes it passes. When needCreate is set, missing children are added through
 * createNode, which ignores its key and returns an empty node.
 */
package hik.common.os.devicecompatibilitylist.model;

import hik.common.os.devicecompatibilitylist.manager.DeviceRuleUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ParseUtils {
    public static DeviceRuleSearchTreeModel createNode(Character key) {
        return new DeviceRuleSearchTreeModel();
    }

    public static List<DeviceRuleSearchTreeModel> rawGetNodeByName(DeviceRuleSearchTreeModel curNode, char[] charArray, int index, boolean needCreate) {
        // Filled with MAX_DEPTH nulls up front because List.set needs the slot to exist already.
        List<DeviceRuleSearchTreeModel> result = new ArrayList<DeviceRuleSearchTreeModel>(Arrays.asList(new DeviceRuleSearchTreeModel[DeviceRuleUtils.INSTANCE.getMAX_DEPTH()]));

        int curId;

        // Stops at the array's end or after MAX_DEPTH characters; with length 10, index 4 and
        // MAX_DEPTH 3 it visits characters 4, 5 and 6.
        for (curId = 0; curId < charArray.length - index && curId < DeviceRuleUtils.INSTANCE.getMAX_DEPTH(); curId++) {
            if (needCreate) {
                curNode = curNode.next.computeIfAbsent(charArray[curId + index], key -> createNode(key));
            } else {
                curNode = curNode.next.get(charArray[curId + index]);
                if (curNode == null) {
                    // On lookup a missing child ends the walk early, leaving curId as the number
                    // of matched characters.
                    break;
                }
            }

            result.set(curId, curNode);

        }

        // 输出时,需要将List中的为空的节点精简掉
        List<DeviceRuleSearchTreeModel> finalResult = new ArrayList<DeviceRuleSearchTreeModel>(Arrays.asList(new DeviceRuleSearchTreeModel[curId]));

        // Copies the first curId slots, all of which were set before curId advanced; if index is
        // at or past the array's end, the list is empty.
        for (int i = 0; i < finalResult.size(); i++) {
            finalResult.set(i, result.get(i));
        }

        return finalResult;
    }
}
