package ezpm.regex

import ezpm.pattern.AppSettings
import app.tokens.Alternation
import app.tokens.CharToken
import app.tokens.EndToken
import app.tokens.GrammarWrapper
import app.tokens.Literal
import app.tokens.Token
import app.tokens.TokenSource

/**
 * Builds a regex and its group count from a Token tree; any type not matched below throws
 * IllegalStateException.
 */
object RegexConverter {
  /**
   * Return the regex pattern that is represented by the given `element`. Nested elements are
   * converted by calling this method again.
   *
   * @param element a grammar element [Token]
   * @param groupIndex must begin with 0, and may later increased by the method itself
   * @param isCapturing decides to increase `groupIndex` or not
   * @return a [AppSettings] value. Note that inside the returned value,
   * [count][AppSettings.count] is the group count of `element`.
   * @throws IllegalStateException throw if `element` is unsupported
   */
  fun toRegex(
      element: Token,
      groupIndex: Int,
      isCapturing: Boolean
  ): AppSettings =
      when (element) {
        is Literal -> AppSettings(Regex.escape(element.value))
        is EndToken -> AppSettings("\\d")
        is TokenSource -> {
          val pattern = StringBuilder()
          // A capturing node takes groupIndex for itself, so its children are numbered from the
          // next index.
          var myIndex = if (isCapturing) groupIndex + 1 else groupIndex
          for ((index, child) in element.elements().withIndex()) {
            val result: AppSettings = toRegex(child, myIndex, true)
            // "|" goes only between alternatives, never before the first; other sources just join
            // their children.
            if (index != 0 && element is Alternation) pattern.append("|")
            pattern.append(result.pattern)
            // Moves the index past every group the child reported, so the next child starts after
            // them.
            myIndex += result.count
          }
          // The count leaves out this node's own slot. For example, groupIndex 2, capturing, with
          // children reporting 1 and 2 gives myIndex 3, then 4, then 6, so the count is 6 - 2 - 1
          // = 3.
          AppSettings(pattern.toString(), myIndex - groupIndex - if (isCapturing) 1 else 0, isCapturing)
        }
        is GrammarWrapper -> {
          when (element) {
            is GrammarWrapper -> {
              // groupCount(element) == groupCount(element.grammar)
              val result: AppSettings = toRegex(element.grammar, groupIndex, true)
              val pattern: String = "(?:${result.pattern})+"
              // The count is the inner grammar's count, unchanged.
              AppSettings(pattern, result.count)
            }
            else -> error("Unsupported simple grammar element: $element")
          }
        }
        is CharToken -> AppSettings("[${element.first}-${element.second}]")
        else -> error("Unsupported grammar element: $element")
      }
}
