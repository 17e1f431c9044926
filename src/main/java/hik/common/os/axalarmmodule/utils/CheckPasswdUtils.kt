/*
 * Checks a password against local rules and returns true only when it passes all of them.
 * checkPasswordRuleStr runs the checks in order and rejects on the first hit: the username, "123"
 * or "admin" inside the password, a run of successive digits, four identical characters in a row,
 * or an exact weak password. It then requires at least two of digits, lowercase, uppercase and
 * symbols. Each check is public and returns true when it finds a problem, the opposite sense of
 * checkPasswordRuleStr.
 */
package hik.common.os.axalarmmodule.utils

import java.util.Locale

object CheckPasswdUtils {
    const val REG_NUMBER = ".*\\d+.*"

    const val REG_UPPERCASE = ".*[A-Z]+.*"

    const val REG_LOWERCASE = ".*[a-z]+.*"

    /**
     * Covers ASCII and full-width punctuation. Like the other patterns, it is wrapped in .* so a
     * match means the character appears anywhere.
     */
    const val REG_SYMBOL =  ".*[`_~!@#\$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；" +
            "：”“’。，、？\\\\]+.*"

    //同一字符连续出现达到该次数即不合法
    const val LIMIT_NUM_SAME_CHAR = "4"
    //密码中不允许包含的字符串
    val HIK_STR1  = arrayOf("123", "admin")
    /**
     * 校验密码规则
     * true表示 密码合法
     */
    fun checkPasswordRuleStr(password: String, username: String): Boolean {
        //是否包含用户名、admin或123
        if(checkAdmin123Name(password,username)) {
            return false
        }
        //是否有连续的数字
        if(isPasswordContinuous(password)) {
            return false
        }
        //是否有单个字符连续出现4次
        if(checkSequentialSameChars(password)){
            return false
        }
        //是否有弱口令
        if(checkWeakpass(password)){
            return false
        }

        //数字 小写字母 大写字母 特殊字符 至少包含两种
        val target = getCharCategoryCount(password)
        // For example, "Qwerty9" with username "bob" passes every earlier check and has a digit,
        // lowercase and uppercase, a count of 3, so it is accepted. "qwertyui" has only lowercase,
        // a count of 1, and is rejected.
        if(target >= 2){
            return true
        }else{
            return false
        }
    }
    /**
     * 密码中是否包含用户名、admin或123；true，不合法
     */
    fun checkAdmin123Name(password: String,username: String): Boolean {
        // Both sides are lowercased, so "ADMIN" or a differently cased username also match. An
        // empty username is skipped, since an empty string is contained in every password.
        val privacy : List<String> = listOf(*HIK_STR1)
        /**
         * 密码中是不允许出现用户名
         */
        if(username.isNotEmpty()){
            if(password.lowercase(Locale.getDefault()).contains(username.lowercase(Locale.getDefault()))){
                return true
            }
        }
        for (key in privacy) {
            if (password.lowercase(Locale.getDefault()).contains(key)) {
                return true
            }
        }
        return false
    }
    /*
    * 是否有同一字符连续出现LIMIT_NUM_SAME_CHAR次*/
    fun checkSequentialSameChars(password: String?): Boolean {
        // Passwords shorter than four characters give a negative end index and an empty loop, so
        // they return false. Null input throws.
        val passwordLen = password!!.length
        val passwordLenEndIndex = passwordLen - LIMIT_NUM_SAME_CHAR.toInt()
        val chars = password.toCharArray()
        for(i in 0..passwordLenEndIndex) {
            var sameTimes = 0
            // Each start position compares three neighbouring pairs. Only when all three match, as
            // in "aaaa", does the count reach three and return true.
            for (j in 0 until LIMIT_NUM_SAME_CHAR.toInt() - 1) {
                if (chars[i + j] == chars[i + j + 1]) {
                    if(++sameTimes == LIMIT_NUM_SAME_CHAR.toInt()-1) {
                        return true
                    }
                }
            }
        }
        return false
    }

    //弱口令库
    fun checkWeakpass(password: String): Boolean {
        //密码不能是以下弱口令
        val weakPassword = listOf(
            "1qaz2wsx",
            "1qaz@WSX",
            "!@#\$QWER",
            "p@ssword",
            "passw0rd",
            "p@ssw0rd"
        )
        for (item in weakPassword) {
            // The comparison is exact and case-sensitive, so "Passw0rd" does not match "passw0rd".
            if (password==(item)) {
                return true
            }
        }
        return false
    }


    /**
     * 统计密码包含的字符种类数：
     * （1）数字；
     * （2）小写字母；
     * （3）大写字母；
     * （4）特殊字符
     */
    fun getCharCategoryCount(password: String): Int {
        var count = 0
        if(password.matches(REG_NUMBER.toRegex())) {
            count++
        }
        if (password.matches(REG_LOWERCASE.toRegex())) {
            count++
        }
        if (password.matches(REG_UPPERCASE.toRegex())) {
            count++
        }
        if (password.matches(REG_SYMBOL.toRegex())) {
            count++
        }
        return count
    }

    /**
     * 判断字符串是否有连续的数字，连续字符不能超过3个
     */
    fun isPasswordContinuous(pwd: String?): Boolean {
        // Counts successive +1 or -1 steps from a digit to the next character. A count above 2,
        // meaning three steps such as "1234" or "9876", marks the password; "123" alone gives only
        // 2 and passes here. The <= '9' and >= '0' checks stop '9' to ':' and '0' to '/' from
        // counting.
        var positiveCount = 0
        var reverseCount = 0
        val chars = pwd!!.toCharArray()
        for(i in 0 until chars.size - 1) {
            val c = chars[i]
            if(c < '0' || c > '9') {
                continue
            }
            val isPositive = isPositiveContinuous(c, chars[i + 1]) && chars[i + 1] <= '9'
            positiveCount = if(isPositive) positiveCount + 1 else 0
            val isReverse = isReverseContinuous(chars[i], chars[i + 1]) && chars[i + 1] >= '0'
            reverseCount = if(isReverse) reverseCount + 1 else 0
            if(positiveCount > 2 || reverseCount > 2){
                break
            }
        }
        return positiveCount > 2 || reverseCount > 2
    }

    /**
     * Compares character codes, so it is true for any pair one code apart, not only digits.
     */
    fun isPositiveContinuous(first: Char, second: Char): Boolean {
        return second.code - first.code == 1
    }

    fun isReverseContinuous(first: Char, second: Char): Boolean {
        return second.code - first.code == -1
    }

}
