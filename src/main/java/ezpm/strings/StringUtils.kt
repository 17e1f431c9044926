package ezpm.strings

/**
 * String building shared by the app: the parts are joined in the order given, with null written
 * as "null", the same as string concatenation.
 */
object StringUtils {

    @JvmStatic
    fun concat(vararg parts: Any?): String = parts.joinToString("")

    @JvmStatic
    fun join(vararg parts: Any?): String = concat(*parts)

    @JvmStatic
    fun concatThreeStrings(first: String?, second: String?, third: String?): String = concat(first, second, third)

    @JvmStatic
    fun concatTag(tag: Any?, separator: String?, message: Any?): String = concat(tag, separator, message)

    @JvmStatic
    fun joinNames(first: String?, separator: String?, last: String?): String = concat(first, separator, last)

    @JvmStatic
    fun addParam(url: String?, key: String?, value: Any?): String = concat(url, key, value)

    /** A builder holding first then second, for the caller to go on appending. */
    @JvmStatic
    fun newBuilderPair(first: String?, second: String?): StringBuilder = StringBuilder().append(first).append(second)

    /** prefix, first, middle, second, suffix in that order, e.g. "Color(red=" 1 ", green=" 2 ", blue=". */
    @JvmStatic
    fun builderWithInts(first: Int, second: Int, prefix: String?, middle: String?, suffix: String?): StringBuilder =
        StringBuilder().append(prefix).append(first).append(middle).append(second).append(suffix)

    @JvmStatic
    fun buildWithTwoInts(first: Int, second: Int, prefix: String?, middle: String?, suffix: String?): StringBuilder =
        builderWithInts(first, second, prefix, middle, suffix)

    @JvmStatic
    fun areEqual(first: String?, second: String?, ignoreCase: Boolean): Boolean = first.equals(second, ignoreCase)

    /** True when the string is neither null nor empty. */
    @JvmStatic
    fun isNonEmpty(value: String?): Boolean = !value.isNullOrEmpty()

    /** A mutable map of the given key/value pairs, in argument order: key1, value1, key2, value2. */
    @JvmStatic
    fun hashMapOfPairs(vararg keysAndValues: Any?): HashMap<String, Any?> {
        val map = HashMap<String, Any?>()
        var i = 0
        while (i + 1 < keysAndValues.size) {
            map[keysAndValues[i].toString()] = keysAndValues[i + 1]
            i += 2
        }
        return map
    }

    /** Adds value to the list and returns base + step (the next value of a counting loop). */
    @JvmStatic
    fun addAndIncrement(value: Int, list: MutableList<Int>, base: Int, step: Int): Int {
        list.add(value)
        return base + step
    }

    /** The stack of the method that calls this: element 0 is that method, 1 its caller, ... */
    @JvmStatic
    fun getStackTrace(): Array<StackTraceElement> {
        val stack = Throwable().stackTrace
        return stack.copyOfRange(1, stack.size)
    }
}
