/*
 * Classifies a device model string into main, sub and source types using rules loaded through
 * updateRules. updateRules converts the raw rules, records which category fields each one
 * declares, and calls reload. reload rebuilds three indexes under a lock on the object: a map for
 * accurate rules, a list of compilable regex rules, and a character tree for the other rule kinds.
 * getDeviceModel gathers candidate rules through findMatchedRulesV2, orders them by rank, and lets
 * the first rule that declares each field decide it. Results are cached per input string, and a
 * version counter bumped by each reload keeps lookups that overlapped a reload out of the cache.
 */
package hik.common.os.devicecompatibilitylist.manager

import ezpm.service.ServiceLocator
import hik.common.os.devicecompatibilitylist.api.IDeviceCompatibilityApi
import hik.common.os.devicecompatibilitylist.model.DCLDeviceModel
import hik.common.os.devicecompatibilitylist.model.DeviceMainType
import hik.common.os.devicecompatibilitylist.model.DeviceRuleModel
import hik.common.os.devicecompatibilitylist.model.DeviceRuleSearchTreeModel
import hik.common.os.devicecompatibilitylist.model.DeviceSubType
import hik.common.os.devicecompatibilitylist.model.DeviceTypeMappingRuleModel
import hik.common.os.devicecompatibilitylist.model.MatchType
import hik.common.os.devicecompatibilitylist.model.ParseUtils
import hik.common.os.devicecompatibilitylist.model.RuleProperty
import java.util.IdentityHashMap
import java.util.Locale
import java.util.regex.PatternSyntaxException

object DeviceRuleUtils {

    /**
     * Converted rules in the order received; reload rebuilds every index from this list.
     */
    var allMappingRules = mutableListOf<DeviceTypeMappingRuleModel>()
    /**
     * Accurate rules keyed by their upper-cased model; several rules can share one key.
     */
    var fullMatchRules: MutableMap<String, MutableList<DeviceTypeMappingRuleModel>> = hashMapOf()
    /**
     * Regular-expression rules whose pattern compiled during reload.
     */
    var regexMatchRules = mutableListOf<DeviceTypeMappingRuleModel>()
    /**
     * Root of the character tree holding every rule that is neither accurate nor regex; reload
     * swaps in a fresh tree, so readers take a reference under the lock and keep walking that one.
     */
    var root = DeviceRuleSearchTreeModel()

    /**
     * 深度控制
     */
    val MAX_DEPTH = 4
    private val deviceCompatibilityApi by lazy {
        ServiceLocator.getService(IDeviceCompatibilityApi::class.java)
    }
    /**
     * Keyed by the caller's exact string, so case variants get separate entries; cleared on every
     * reload.
     */
    private val matchDeviceCacheMap = hashMapOf<String, DCLDeviceModel>()
    /**
     * Incremented by reload; getDeviceModel compares it before and after matching to decide
     * whether its result may be cached.
     */
    private var rulesVersion = 0

    /**
     * 记录每条规则是否申明了品类相关属性（ResMainType、ResSubType、ResSourceType 是否大于零）
     */
    private val ruleValueDeclarations = IdentityHashMap<DeviceTypeMappingRuleModel, RuleValueDeclaration>()
    data class RuleValueDeclaration(
        /**
         * 当前规则是否申明了有效的 Main 类型
         */
        val hasMainType: Boolean,
        /**
         * 当前规则是否申明了有效的 Sub 类型
         */
        val hasSubType: Boolean,
        /**
         * 当前规则是否申明了有效的 Source 类型
         */
        val hasSourceType: Boolean
    )

    /**
     * Compares up to maxLength characters of rule1 from index1 with rule2 from index2. Both spans
     * are clipped to the string's end and must come out the same length. Identical strings pass at
     * once whatever the indexes, and otherwise an empty string fails.
     */
    private fun arrayEquals(
            rule1: String, index1: Int,
            rule2: String, index2: Int, maxLength: Int
    ): Boolean {
        if (rule1 == rule2) {
            return true
        }
        if (rule1.isEmpty() || rule2.isEmpty()) {
            return false
        }
        val len1 = (rule1.length - index1).let {
            if (it < maxLength) {
                it
            } else {
                maxLength
            }
        }
        val len2 = (rule2.length - index2).let {
            if (it < maxLength) {
                it
            } else {
                maxLength
            }
        }
        if (len1 != len2) {
            return false
        }
        for (i in 0 until len1) {
            if (rule1.substring(i + index1, i + index1 + 1) != rule2.substring(i + index2, i + index2 + 1)) {
                return false
            }
        }
        return true
    }

    private fun findMatchedRulesV2(deviceModel: String): List<DeviceTypeMappingRuleModel> {

        // Reads the three indexes together under the lock; reload assigns new collections and
        // fills them inside the same lock, so this snapshot is never half built.
        val (tempFullMatchRules, tempRegexMatchRules, tempRoot) = synchronized(DeviceRuleUtils) {
            Triple(fullMatchRules, regexMatchRules, root)
        }

        val upperCase = deviceModel.uppercase(Locale.getDefault())
        val ret = mutableListOf<DeviceTypeMappingRuleModel>()
        // Accurate rules match only when the whole upper-cased model equals the key.
        tempFullMatchRules[upperCase]?.let {
            if (it.isNotEmpty()) {
                ret.addAll(it)
            }
        }
        upperCase.toCharArray().also { charArray ->
            val len = charArray.size
            // Each start offset i walks the tree along the characters from i. Rules reached at
            // offset 0 are anchored at the start of the model, while at later offsets they only
            // have to occur inside it.
            for (i in 0 until len) {
                val find = ParseUtils.rawGetNodeByName(tempRoot, charArray, i, false)
                val hasChar = i == 0
                // Nodes above the deepest level hold rules whose whole model fits in the path, so
                // reaching them is a match with no tail to check; prefix rules are dropped unless
                // i is 0.
                for (j in 0 until (find.size).coerceAtMost(MAX_DEPTH - 1)) {
                    ret.addAll(find[j].finalRules?.map {
                        it.second
                    }?.filter { item ->
                        // i=0时完全使用精确、后错、前错匹配。 i>0时不使用前错规则
                        !(!hasChar && item.matchType == MatchType.DCLMatchType_Prefix)
                    } ?: listOf())
                }
                // A model longer than MAX_DEPTH is stored at the deepest node with its remaining
                // characters as the pair's first value; a null tail means the model was exactly
                // MAX_DEPTH long.
                if (find.size >= MAX_DEPTH) {
                    val lastNodes = find[find.size - 1]
                    lastNodes.let { finalNode ->
                        val downFindLength = len - i
                        ret.addAll(finalNode.finalRules?.mapNotNull { rule ->
                            rule.first?.let {
                                // The tail must fit in the characters after the walked path and
                                // equal them. For input DS-2CD2043 at i = 0, a rule DS-2CD stores
                                // tail CD and downFindLength is 10. Since 2 ≤ 6, CD is compared
                                // with the input's fifth and sixth characters and matches.
                                if (it.length > downFindLength - MAX_DEPTH) {
                                    return@mapNotNull null
                                }
                                // upperCase.length - downFindLength equals i, so the comparison
                                // starts right after the MAX_DEPTH characters just walked.
                                if (!arrayEquals(it, 0, upperCase, upperCase.length - downFindLength + MAX_DEPTH, it.length)) {
                                    return@mapNotNull null
                                }
                            }
                            rule
                        }?.map {
                            it.second
                        }?.filter { item ->
                            // i=0时完全使用精确、后错、前错规则。 i>0时不使用前错规则
                            !(!hasChar && item.matchType == MatchType.DCLMatchType_Prefix)
                        }?.toMutableList() ?: listOf())
                    }
                }
            }
        }

        // Regex rules are tested against the original, not upper-cased, model and must match the
        // whole string; each pattern is compiled again on every call.
        tempRegexMatchRules.forEach {
            if (Regex(it.model).matches(deviceModel)) {
                ret.add(it)
            }
        }
        val result = ret.run {
            filter {
                // Suffix rules reached through the tree are kept only if the model ends with the
                // rule's model, ignoring case.
                if (it.matchType == MatchType.DCLMatchType_Suffix) {
                    upperCase.endsWith(it.model.uppercase(Locale.getDefault()))
                } else {
                    true
                }
            }
        }

        // No duplicates are removed, so a rule reached from several offsets appears several times.
        return result.sortedBy { rank(it) }.toMutableList()
    }

    /**
     * 规则排序值，值越小越先生效：
     * 由json里的优先级、匹配方式与匹配规则长度共同决定
     */
    private fun rank(rule: DeviceTypeMappingRuleModel): Int {
        // A missing priority counts as 5. Example: priority 2, a match type with value 1 and an
        // 8-character model give (2 * 10 - 1) * 20 + 8 = 388. A higher match type value ranks
        // earlier within a priority. Model length breaks ties with shorter first, and stays inside
        // its tier only while under 20 characters.
        val priority = rule.priority ?: 5
        val rank = priority * 10 - rule.matchType.value
        return rank * 20 + rule.model.length
    }

    private fun DeviceRuleSearchTreeModel.rawGetNodeByName2(charArray: CharArray, startChar: Int, init: Boolean): List<DeviceRuleSearchTreeModel> {
        val ret = MutableList(MAX_DEPTH) {
            DeviceRuleSearchTreeModel()
        }
        var retIndex = 0
        val len = charArray.size
        while (retIndex < len - startChar && retIndex < MAX_DEPTH) {
            val node = if (init) {
                next.computeIfAbsent(charArray[retIndex + startChar]) {
                    DeviceRuleSearchTreeModel()
                }!!
            } else {
                if (next[charArray[retIndex + startChar]] == null) {
                    break
                }
                next[charArray[retIndex + startChar]]!!
            }
            ret[retIndex] = node
            retIndex++
        }
        val result = MutableList(retIndex) {
            DeviceRuleSearchTreeModel()
        }
        for (i in result.indices) {
            result[i] = ret[i]
        }
        return result
    }

    fun updateRules(ruleModelList: List<DeviceRuleModel>?) {
        // A null or empty list leaves the current rules, indexes and cache untouched.
        if (ruleModelList.isNullOrEmpty()) {
            return
        }
        // 创建临时变量和临时的映射
        val tempMappingRules = mutableListOf<DeviceTypeMappingRuleModel>()
        // Built outside the lock so conversion does not block lookups. Keyed by identity, so each
        // converted instance gets its own flags even if two rules compare equal.
        val tempRuleValueDeclarations = IdentityHashMap<DeviceTypeMappingRuleModel, RuleValueDeclaration>()

        // 处理规则更新的临时数据
        ruleModelList.forEach {
            val mappingRule = DeviceTypeMappingRuleModel.transform(it)
            tempMappingRules.add(mappingRule)
            tempRuleValueDeclarations[mappingRule] = RuleValueDeclaration(
                (it.resMainType ?: 0) > 0,
                (it.resSubType ?: 0) > 0,
                (it.resSourceType ?: 0) > 0
            )
        }

        // 同步更新操作，将临时数据替换到主变量中
        synchronized(DeviceRuleUtils) {
            ruleValueDeclarations.clear()
            ruleValueDeclarations.putAll(tempRuleValueDeclarations)
            allMappingRules = tempMappingRules
        }
        reload()
    }

    private fun reload() {
        // All indexes are rebuilt from allMappingRules inside one lock. The version bump makes
        // in-flight lookups discard their result instead of caching it.
        synchronized(DeviceRuleUtils) {
            fullMatchRules = hashMapOf()
            regexMatchRules = mutableListOf()
            matchDeviceCacheMap.clear()
            rulesVersion++
            root = DeviceRuleSearchTreeModel()
            allMappingRules.forEach { rule ->
                val upperCase = rule.model.uppercase(Locale.getDefault())
                when (rule.matchType) {
                    // A pattern that fails to compile is left out of every index.
                    MatchType.DCLMatchType_Regular -> {
                        try {
                            Regex(rule.model)
                        } catch (e: PatternSyntaxException) {
                            null
                        }?.also {
                            regexMatchRules.add(rule)
                        }
                    }

                    MatchType.DCLMatchType_Accurate -> {
                        fullMatchRules.computeIfAbsent(upperCase) {
                            mutableListOf()
                        }!!.add(rule)
                    }

                    else -> {
                        // The rule hangs on the last node returned for its upper-cased model. It
                        // is paired with the characters past MAX_DEPTH, or null when there are
                        // none, and findMatchedRulesV2 checks that tail.
                        upperCase.toCharArray().let { charArray ->
                            ParseUtils.rawGetNodeByName(root, charArray, 0, true).let { it[it.size - 1] }.let { treeNode ->
                                val coverNode = if (charArray.size > MAX_DEPTH) {
                                    String(charArray.copyOfRange(MAX_DEPTH, charArray.size))
                                } else {
                                    null
                                }
                                (treeNode.finalRules ?: mutableListOf<Pair<String?, DeviceTypeMappingRuleModel>>().also {
                                    treeNode.finalRules = it
                                }).add(coverNode to rule)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 对外获取型号分类的信息
     */
    @JvmStatic
    fun getDeviceModel(deviceModel: String?): DCLDeviceModel {
        // The version is read in the same locked block as the cache check, so a reload after this
        // point can be detected before storing.
        var startVersion = 0
        synchronized(DeviceRuleUtils) {
            startVersion = rulesVersion
            deviceModel?.run {
                // A cached instance is returned as is; null and empty models are never cached and
                // are always rematched.
                if (length != 0 && matchDeviceCacheMap.containsKey(deviceModel)) {
                    return matchDeviceCacheMap[deviceModel]!!
                }
            }
        }

        val ret = DCLDeviceModel(DeviceCompatibilityManager.productType.type)
        var setMatchType = false
        var setResType = false
        var setResSubType = false
        var setResSourceType = false
        findMatchedRulesV2(deviceModel ?: "").forEach {
            // 规则准入
            //  1.当前产品类型有限制，但规则与当前产品类型不一致
            if (it.limitProduct != null && it.limitProduct!! >= 0) {
                // A non-negative limitProduct admits the rule only when it equals the product type
                // that ret started with.
                if (ret.productType != it.limitProduct) {
                    return@forEach
                }
            }
            // 2.当前为增强规则，规则只给出NVR或DVR类型，但是当前已确定的品类属性为其他具体品类
            if (it.ruleProperty == RuleProperty.DCLRuleProperty_Additional &&
                ret.mainType != null &&
                ret.mainType != DeviceMainType.Unknown &&
                ret.mainType != DeviceMainType.NVRorDVR &&
                (it.resSubType == DeviceSubType.NVR || it.resSubType == DeviceSubType.DVR)) {
                // Stops a later additional rule that only says NVR or DVR from overriding a
                // concrete main type set earlier.
                return@forEach
            }
            // 精确类型定位
            if (!setMatchType) {
                // The match type comes from the first admitted rule, which is the best ranked.
                ret.matchType = it.matchType.value
                setMatchType = true
            }
            // Flags are looked up by identity, so only instances created by updateRules have them.
            // Without flags, main and sub types count as declared when not Unknown, and the source
            // type is never locked.
            val storedRuleValue = synchronized(DeviceRuleUtils) { ruleValueDeclarations[it] }
            val canSetType = storedRuleValue?.hasMainType
                ?: (it.resMainType != DeviceMainType.Unknown)
            val canSetSubType = storedRuleValue?.hasSubType
                ?: (it.resSubType != DeviceSubType.Unknown)
            // Each admitted rule overwrites a field until one that declares it locks it; if none
            // declares it, the last admitted rule's value remains.
            if (!setResType) {
                ret.mainType = it.resMainType
                setResType = canSetType
            }
            if (!setResSubType) {
                ret.subType = it.resSubType
                setResSubType = canSetSubType
            }
            if (!setResSourceType) {
                ret.sourceType = it.resSourceType
                setResSourceType = storedRuleValue?.hasSourceType == true
            }
        }
        // Reports a model that ended as Unknown; a failing report is ignored so the result is
        // still returned and cached.
        if (ret.mainType == DeviceMainType.Unknown) {
            try {
                deviceCompatibilityApi.deviceUnknownEvent(deviceModel ?: "")
            } catch (_: Exception) {
            }
        }
        synchronized(DeviceRuleUtils) {
            deviceModel?.run {
                // Skipped when a reload ran since the start, so a result from old rules is not
                // stored in the fresh cache.
                if (isNotEmpty() && startVersion == rulesVersion) {
                    matchDeviceCacheMap[deviceModel] = ret
                }
            }
        }
        return ret
    }

}
