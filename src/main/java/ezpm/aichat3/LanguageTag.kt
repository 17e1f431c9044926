/*
 * Turns the supplier's raw locale text into an underscore-joined tag, and falls back to "en" when
 * nothing usable remains.
 */
package ezpm.aichat3

import ezpm.aichat2.DefaultValueProvider

object LanguageTag {
	@Volatile
	var languageSupplier: () -> Any? = DefaultValueProvider(18)

	fun currentLanguageTag(): String {
		// 功能：归一化当前逻辑 语言 标签，返回当前使用的 语言 标签值。。
		val raw = (languageSupplier() as String).trim().replace('_', '-').substringBefore('@')
		if (raw.isBlank()) {
			return "en"
		}
		// For example, "zh_hans_cn@calendar" becomes "zh-hans-cn", then "zh", "Hans" and "CN",
		// joined as "zh_Hans_CN". Input "-" leaves no parts, so the fallback below returns "en".
		val normalized = raw
			.split('-')
			.filter(String::isNotBlank)
			.mapIndexed { index, part ->
				when {
					index == 0 -> part.lowercase()
					part.length == 2 || part.length == 3 -> part.uppercase()
					part.length == 4 -> part.lowercase().replaceFirstChar { it.uppercase() }
					else -> part
				}
			}
			.joinToString("_")
		return normalized.ifBlank { "en" }
	}
}
