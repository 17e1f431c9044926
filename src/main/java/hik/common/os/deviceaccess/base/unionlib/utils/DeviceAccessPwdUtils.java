/*
 * Rates a password against a login name and counts the character classes it uses.
 * checkPasswordLevel returns PW_RISK for a blank name or password, a password containing the name
 * or its reverse, any hit from the three ValidateUtil checks, fewer than 8 characters, or a single
 * class. Otherwise, two classes give PW_WEAK or PW_MID and three or four give PW_STRONG.
 * checkPasswordTypeNum repeats the class count on its own.
 */
package hik.common.os.deviceaccess.base.unionlib.utils;

public class DeviceAccessPwdUtils {
    private static final String TAG = "PwdSafetyVerifyUtils";

    /**
     * Of these values, checkPasswordLevel returns only PW_RISK, PW_WEAK, PW_MID and PW_STRONG.
     */
    public static enum PASSWORD_LEVEL {

        PW_EMPTY, // 密码为空
        PW_ERR, // 密码错误
        PW_RISK, // 密码有风险
        PW_WEAK, // 密码弱强度
        PW_MID, // 密码中等强度
        PW_STRONG, // 密码高强度
        PW_ADMIN
    }

    /**
     * 检测密码复杂度：用户名或密码为空、密码包含登录名或登录名的反序、匹配弱密码库、包含admin、
     * 出现连续或相同字符、长度小于8或只由一种字符类型组成，则为风险密码；
     * 两种字符类型且为数字加小写字母或数字加大写字母为弱，其他两种字符类型为中；三种及以上为强
     *
     * @param userName 登录名
     * @param password 密码
     * @return 密码复杂度类型
     */
    public static PASSWORD_LEVEL checkPasswordLevel(String userName, String password) {
        String pwdName = userName;
        // The blank test uses trim, but the later length and class counts use the untrimmed
        // password, in which spaces count as other characters.
        if (pwdName == null || pwdName.trim().equals("") || password == null
                || password.trim().equals("")) {
            return PASSWORD_LEVEL.PW_RISK;
        }

        int len = password.length();
        char[] arr = password.toCharArray();
        int c = 0;
        int b = 0;
        int s = 0;
        int t = 0;
        int o = 0;
        // The classes are ASCII digits (c), lowercase (b), uppercase (s) and everything else,
        // including non-ASCII letters (o); t becomes the number of classes present, from 0 to 4.
        for (char ch : arr) {
            if (ch >= 48 && ch <= 57) {
                c++;
            } else if (ch >= 97 && ch <= 122) {
                b++;
            } else if (ch >= 65 && ch <= 90) {
                s++;
            } else {
                o++;
            }
        }

        if (c > 0)
            t++;
        if (b > 0)
            t++;
        if (s > 0)
            t++;
        if (o > 0)
            t++;

        // 密码不能包含登录名
        if (password.contains(userName)) {
            return PASSWORD_LEVEL.PW_RISK;
        }

        // 密码不能包含登录名的反序
        StringBuilder sb = new StringBuilder(userName);
        // reverse() changes the builder in place; the builder is used only for this check.
        if (password.contains(sb.reverse().toString())) {
            return PASSWORD_LEVEL.PW_RISK;
        }

        // 弱密码库、admin等设置为风险密码
        boolean isWeakpass = ValidateUtil.checkWeakpass(password);
        boolean isAdmin = ValidateUtil.isHasAdminOrUserName(password, "admin");
        boolean isLinkItem = ValidateUtil.checkSequentialSameChars(password);

        if (isWeakpass || isAdmin || isLinkItem) {
            return PASSWORD_LEVEL.PW_RISK;
        }

        // If the ValidateUtil checks pass, "k7m2p9q4" has only digits and lowercase letters, so t
        // is 2 and the result is PW_WEAK. Lowercase letters with symbols instead give PW_MID.
        if (len < 8) {// 以下是普通登录密码强度判定
            return PASSWORD_LEVEL.PW_RISK;

        } else if (t <= 1) {
            return PASSWORD_LEVEL.PW_RISK;

        } else if (t == 2) {
            if (c > 0 && b > 0)
                return PASSWORD_LEVEL.PW_WEAK;
            else if (c > 0 && s > 0)
                return PASSWORD_LEVEL.PW_WEAK;
            else
                return PASSWORD_LEVEL.PW_MID;
        }

        return PASSWORD_LEVEL.PW_STRONG;
    }

    /**
     * Counts the same four classes as checkPasswordLevel and returns 0 to 4; an empty password
     * gives 0, and null throws at toCharArray.
     */
    public static int checkPasswordTypeNum(String password) {
        char[] arr = password.toCharArray();
        int t = 0;
        int c = 0;
        int b = 0;
        int s = 0;
        int o = 0;
        for (char ch : arr) {
            if (ch >= 48 && ch <= 57) {
                c++;
            } else if (ch >= 97 && ch <= 122) {
                b++;
            } else if (ch >= 65 && ch <= 90) {
                s++;
            } else {
                o++;
            }
        }

        if (c > 0)
            t++;
        if (b > 0)
            t++;
        if (s > 0)
            t++;
        if (o > 0)
            t++;
        return t;
    }
}
