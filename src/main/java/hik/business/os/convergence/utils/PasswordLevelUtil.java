/*
 * Grades a password into one of four strength levels, and separately checks whether it mixes
 * enough character classes. evaluate tests its conditions in a fixed order. Rejections come first
 * (empty, short, equal to the account or its reverse, or a single class), then the
 * letter-and-digit pairs, then the other two-class pairs, and anything left is HIGH. The classes
 * are ASCII uppercase, ASCII lowercase, ASCII digits and one listed symbol set that is repeated in
 * several regexes, so a change to that set must be made in every copy.
 */
package hik.business.os.convergence.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 密码强度等级判定工具类
 *
 */
public class PasswordLevelUtil {

    /**
     * 密码强度等级
     */
    public enum PasswordLevel {

        /**
         * 非常危险
         */
        DANGEROUS(0),
        /**
         * 低级，数字与单一大小写字母的组合
         */
        LOW(1),
        /**
         * 中级，特殊字符与数字或单一大小写字母的组合，或大小写字母的组合
         */
        MEDIUM(2),
        /**
         * 高级，其余情况，如包括3种以上
         */
        HIGH(3);
        /**
         * Numeric rank from 0 for DANGEROUS up to 3 for HIGH, so callers can compare levels by
         * value.
         */
        private int mValue;

        PasswordLevel(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }
    }

    /**
     * 根据账号评估密码强度
     * 来消除安全隐患
     *
     * @param account  账号名称
     * @param password 密码明文
     * @return PasswordLevel 等级
     */
    public static PasswordLevel evaluate(String account, String password) {
        PasswordLevel level = PasswordLevel.DANGEROUS;
        // Any one of these conditions makes the password DANGEROUS; the single-class checks need
        // the whole string from one class, so "abcdefgh" lands here while "abcdefg1" does not.
        if (TextUtils.isEmpty(password)
                || password.length() < 8
                || password.equals(account)
                || password.equals(reverse2(account))
                || isUpperOnly(password)
                || isLowerOnly(password)
                || isDigitsOnly(password)
                || isSymbolsOnly(password)
        ) {
            level = PasswordLevel.DANGEROUS;
        } else if (password.length() >= 8 && isAlnumMix(password)) {
            level = PasswordLevel.LOW;
        } else if (password.length() >= 8 && isStrongMix(password)) {
            level = PasswordLevel.MEDIUM;
        } else {
            level = PasswordLevel.HIGH;
        }
        return level;
    }

    private static boolean isAlnumMix(String password) {
        // Each regex accepts only characters from its two classes, and its lookaheads reject a
        // string made of one class alone, so both classes must appear.
        return Pattern.compile("^(?![a-z]+$)(?![0-9]+$)[0-9a-z]+$").matcher(password).matches() ||
                Pattern.compile("^(?![0-9]+$)(?![A-Z]+$)[0-9A-Z]+$").matcher(password).matches();
    }

    private static boolean isStrongMix(String password) {
        return Pattern.compile("^(?![0-9]+$)(?![~`!@#$€£¥%…^&\\*\\(\\)\\-_\\+=\\{\\}\\[\\]\\|:;“'‘<,\\.>?/、]+$)[~`!@#$€£¥%…^&\\*\\(\\)\\-_\\+=\\{\\}\\[\\]\\|:;“'‘<,\\.>?/、0-9]+$").matcher(password).matches() ||
                Pattern.compile("^(?![A-Z]+$)(?![~`!@#$€£¥%…^&\\*\\(\\)\\-_\\+=\\{\\}\\[\\]\\|:;“'‘<,\\.>?/、]+$)[~`!@#$€£¥%…^&\\*\\(\\)\\-_\\+=\\{\\}\\[\\]\\|:;“'‘<,\\.>?/、A-Z]+$").matcher(password).matches() ||
                Pattern.compile("^(?![a-z]+$)(?![~`!@#$€£¥%…^&\\*\\(\\)\\-_\\+=\\{\\}\\[\\]\\|:;“'‘<,\\.>?/、]+$)[~`!@#$€£¥%…^&\\*\\(\\)\\-_\\+=\\{\\}\\[\\]\\|:;“'‘<,\\.>?/、a-z]+$").matcher(password).matches() ||
                Pattern.compile("^(?![A-Z]+$)(?![a-z]+$)[a-zA-Z]+$").matcher(password).matches();
    }

    /**
     * 判断密码复杂度是否足够
     *
     * @param password 密码
     * @return True即够，否即不够
     */
    public static boolean isComplexEnough(String password) {
        // Counts how many of the four classes occur anywhere in the string, with no length check:
        // "Abc12345" scores 3 and passes, while "abcd1234" scores 2 and fails.
        int sum = 0;
        if (Pattern.compile("[A-Z]+").matcher(password).find()) {
            sum++;
        }

        if (Pattern.compile("[a-z]+").matcher(password).find()) {
            sum++;
        }

        if (Pattern.compile("[0-9]+").matcher(password).find()) {
            sum++;
        }

        // The same symbol set as in isStrongMix.
        if (Pattern.compile("[~`!@#$€£¥%…^&\\*\\(\\)\\-_\\+=\\{\\}\\[\\]\\|:;“'‘<,\\.>?/、]+").matcher(password).find()) {
            sum++;
        }

        return sum >= 3;
    }

    private static StringBuffer buffer = new StringBuffer();

    /**
     * Reuses the one static buffer, which is emptied first so no characters from an earlier call
     * remain.
     */
    private static String reverse2(String original) {
        buffer.setLength(0);
        return buffer.append(original).reverse().toString();
    }

    /**
     * 只有大写字母
     *
     * @param str 字符串
     * @return 判断结果
     */
    public static boolean isUpperOnly(String str) {
        // matches needs at least one character, so an empty string returns false here and in the
        // three checks below.
        return Pattern.compile("^[A-Z]+$").matcher(str).matches();
    }

    /**
     * 只有小写字母
     *
     * @param str 字符串
     * @return 判断结果
     */
    public static boolean isLowerOnly(String str) {
        return Pattern.compile("^[a-z]+$").matcher(str).matches();
    }

    /**
     * 只有数字
     *
     * @param str 字符串
     * @return 判断结果
     */
    public static boolean isDigitsOnly(String str) {
        return Pattern.compile("^[0-9]+$").matcher(str).matches();
    }

    /**
     * 只有符号
     *
     * @param str 字符串
     * @return 判断结果
     */
    public static boolean isSymbolsOnly(String str) {
        return Pattern.compile("^[~`!@#$€£¥%…^&\\*\\(\\)\\-_\\+=\\{\\}\\[\\]\\|:;“'‘<,\\.>?/、]+$").matcher(str).matches();
    }
}
