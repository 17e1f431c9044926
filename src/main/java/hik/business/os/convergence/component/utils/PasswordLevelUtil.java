/*
 * Rates a password as DANGEROUS, LOW, MEDIUM or HIGH by running ordered checks, where the first
 * check that hits returns at once. It also tests whether a string mixes at least three character
 * kinds. Both methods sort characters into the same four kinds: upper case, lower case, digits and
 * one fixed symbol set.
 */
package hik.business.os.convergence.component.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;


/**
 * Description: 密码等级 不能跟用户名相同
 */
public final class PasswordLevelUtil {

    /**
     * Shared scratch buffer for the reversal check; getPasswordLevel clears it with setLength(0)
     * before each use so text from an earlier call does not carry over.
     */
    public static final StringBuffer reverseBuffer = new StringBuffer();

    /**
     * 获取密码等级
     *
     * @param password 当前的密码
     */
    public static PasswordLevel getPasswordLevel(String password) {
        //密码不能为空
        //密码不能小于8位
        //和用户名相同
        if (TextUtils.isEmpty(password) || (8 > password.length()) || password.equals("admin")) {
            // Checks run from weakest to strongest, so a later pattern only sees passwords that
            // passed every earlier one; null, empty and under-8-character input all land here.
            return PasswordLevel.DANGEROUS;
        }
        //清空之前的数据
        reverseBuffer.setLength(0);
        //判断用户名翻转后是否和密码相同
        if (password.equals(reverseBuffer.append("admin").reverse().toString())) {
            return PasswordLevel.DANGEROUS;
        }
        //仅仅数字
        //仅仅大写字母
        //仅仅小写字母
        //仅仅特殊符号
        if (Pattern.matches("^[0-9]+$", password) || Pattern.matches("^[A-Z]+$", password) ||
                Pattern.matches("^[a-z]+$", password) || Pattern.matches("^[~`!@#$€£¥%…^&\\*\\(\\)\\-_\\+=\\{\\}\\[\\]\\|:;“'‘<,\\.>?/、]+$", password)) {
            // A password made of one kind only is DANGEROUS whatever its length, e.g. "12345678"
            // or "abcdefghij".
            return PasswordLevel.DANGEROUS;
        }
        //仅仅数字+小写字母，仅仅数字+大写字母为低
        boolean lowPassword = (8 <= password.length()) && (
                Pattern.matches("^(?![a-z]+$)(?![0-9]+$)[0-9a-z]+$", password) ||
                        Pattern.matches("^(?![0-9]+$)(?![A-Z]+$)[0-9A-Z]+$", password)) ? true : false;
        if (lowPassword) {
            // The negative lookaheads reject strings of one kind only, so a LOW password has
            // digits plus letters of a single case, e.g. "abcd1234".
            return PasswordLevel.LOW;
        }

        //仅仅数字+操作符，大写字母+操作符，小写字母+操作符，大写字母+小写字母为中，其余为高
        boolean mediumPassword = ((8 <= password.length()) && (
                Pattern.matches("^(?![0-9]+$)(?![~`!@#$€£¥%…^&\\*\\(\\)\\-_\\+=\\{\\}\\[\\]\\|:;“'‘<,\\.>?/、]+$)[~`!@#$€£¥%…^&\\*\\(\\)\\-_\\+=\\{\\}\\[\\]\\|:;“'‘<,\\.>?/、0-9]+$", password) ||
                        Pattern.matches("^(?![A-Z]+$)(?![~`!@#$€£¥%…^&\\*\\(\\)\\-_\\+=\\{\\}\\[\\]\\|:;“'‘<,\\.>?/、]+$)[~`!@#$€£¥%…^&\\*\\(\\)\\-_\\+=\\{\\}\\[\\]\\|:;“'‘<,\\.>?/、A-Z]+$", password) ||
                        Pattern.matches("^(?![a-z]+$)(?![~`!@#$€£¥%…^&\\*\\(\\)\\-_\\+=\\{\\}\\[\\]\\|:;“'‘<,\\.>?/、]+$)[~`!@#$€£¥%…^&\\*\\(\\)\\-_\\+=\\{\\}\\[\\]\\|:;“'‘<,\\.>?/、a-z]+$", password) ||
                        Pattern.matches("^(?![A-Z]+$)(?![a-z]+$)[a-zA-Z]+$", password))) ? true : false;

        // This symbol class matches the one used above, so "abcdefg!" matches the lower case
        // pattern and rates MEDIUM.
        if (mediumPassword) {
            return PasswordLevel.MEDIUM;
        }
        // Reached when no two-kind pattern fits, e.g. "Abcd1234" mixes upper, lower and digits and
        // rates HIGH.
        return PasswordLevel.HIGH;
    }

    /**
     * 判断字符串是否包含大小写字母，数字，特殊字符中的至少三种
     */
    public static boolean containsThreeCharTypes(String word) {
        // Counts how many of the four kinds appear anywhere, using find so one matching character
        // is enough; "Abc12345" scores 3 and returns true, "abc12345" scores 2 and returns false.
        int containsTypeCount = 0;
        // 判断是否包含大写字母
        Pattern p = Pattern.compile("[A-Z]+");
        Matcher m = p.matcher(word);
        if (m.find()) {
            containsTypeCount++;
        }
        // 判断是否包含小写字母
        p = Pattern.compile("[a-z]+");
        m = p.matcher(word);
        if (m.find()) {
            containsTypeCount++;
        }
        // 判断是否包含数字
        p = Pattern.compile("[0-9]+");
        m = p.matcher(word);
        if (m.find()) {
            containsTypeCount++;
        }
        // 判断是否包含特殊字符
        p = Pattern.compile("[~`!@#$€£¥%…^&\\*\\(\\)\\-_\\+=\\{\\}\\[\\]\\|:;“'‘<,\\.>?/、]+");
        m = p.matcher(word);
        if (m.find()) {
            containsTypeCount++;
        }
        if (containsTypeCount >= 3) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 密码强度等级
     */
    public enum PasswordLevel {
        /**
         * Levels run from weakest to strongest, and getValue gives 0 to 3 in that order.
         */
        DANGEROUS(0),
        LOW(1),
        MEDIUM(2),
        HIGH(3);
        private int mValue;

        PasswordLevel(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }
    }
}
