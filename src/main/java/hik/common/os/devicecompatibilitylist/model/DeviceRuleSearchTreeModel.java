package hik.common.os.devicecompatibilitylist.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

/**
 * A node of the rule search tree that DeviceRuleUtils builds from the prefix and suffix rules: one
 * level per model character (ParseUtils.rawGetNodeByName walks it). A node holds the rules whose
 * model ends at it, each with the model's characters past the tree's depth (null when none).
 */
public class DeviceRuleSearchTreeModel {

    public final Map<Character, DeviceRuleSearchTreeModel> next = new HashMap<>();

    public List<Pair<String, DeviceTypeMappingRuleModel>> finalRules;
}
