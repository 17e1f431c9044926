package hik.common.os.deviceaccess.base.unionlib.utils;

import app.helpers.CommonHelpers;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class ValidateUtil {
    public static final String REG_LOWERCASE = ".*[a-z]+.*";
    public static final String REG_NUMBER = ".*\\d+.*";
    public static final String REG_UPPERCASE = ".*[A-Z]+.*";
    // 密码合法正则表达式：8-16位，由数字、小写字母、大写字母、特殊字符组成，
    // 不能只由特殊字符、数字、小写字母、大写字母、小写字母加数字或大写字母加数字组成
    static String patternStr = "^(?![\\u0021-\\u002f\\u003A-\\u0040\\u005b-\\u0060\\u007b-\\u007e]+$)(?![0-9]+$)(?![a-z]+$)(?![A-Z]+$)(?![a-z0-9]+$)"
            + "(?![A-Z0-9]+$)[0-9A-Za-z\\u0021-\\u002f\\u003A-\\u0040\\u005b-\\u0060\\u007b-\\u007e]{8,16}$";

    // 键盘排序字符串
    static String[] KEYPAD_STR = {"1234567890", "qwertyuiop", "asdfghjkl", "zxcvbnm",
            "0987654321", "poiuytrewq", "lkjhgfdsa", "mnbvcxz"};

    // hik相关字符串
    static final String[] HIK_STR1 = {"123", "admin"};

    /**
     * 密码键盘上相邻的4个字符.
     */
    public static boolean checkKeypadChar(String password) {
        password = password.toLowerCase(Locale.ENGLISH);
        for (int i = 0; i <= password.length() - 4; i++) {
            String str = password.substring(i, i + 4);
            for (int j = 0; j < KEYPAD_STR.length; j++) {
                if (KEYPAD_STR[j].contains(str)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 校验字符.
     *
     * @param letter 字符
     * @return true为["a"-"z", "0"- "9"]
     */
    private static boolean checkNumberLetter(char letter) {
        return (letter >= 'a' && letter <= 'z') || (letter >= '0' && letter <= '9');
    }

    /**
     * 密码中4个相同的字符.
     */
    public static boolean checkSameChar(String password) {
        password = password.toLowerCase(Locale.ENGLISH);
        int index = 0;
        // 循环密码字符长度
        for (; index <= password.length() - 4; index++) {
            char first = password.charAt(index);
            // 和后面的三个字符比较
            int j = index + 1;
            for (; j < index + 4; j++) {
                if (first != password.charAt(j)) {
                    // 如果第一个字符和后面的字符不同，则下一个
                    break;
                }
            }
            if (j == index + 4) {
                return true;
            }
        }
        return false;
    }

    /**
     * 密码中4个连续的字符.
     */
    public static boolean checkSequenceChar(String password) {
        password = password.toLowerCase(Locale.ENGLISH);
        // 顺序
        for (int oldIndex = 0; oldIndex <= password.length() - 4; oldIndex++) {
            char oldChar = password.charAt(oldIndex);
            if (checkNumberLetter(oldChar)) {
                int newIndex = oldIndex + 1;
                for (; newIndex < oldIndex + 4; newIndex++) {
                    char newChar = password.charAt(newIndex);
                    if (!checkNumberLetter(newChar)) {
                        break;
                    }

                    // 顺序
                    if (newChar - oldChar != newIndex - oldIndex) {
                        break;
                    }
                }
                if (newIndex == oldIndex + 4) {
                    return true;
                }
            }
        }

        // 逆序
        for (int oldIndex = password.length() - 1; oldIndex >= 3; oldIndex--) {
            char oldChar = password.charAt(oldIndex);
            if (checkNumberLetter(oldChar)) {
                int newIndex = oldIndex - 1;
                for (; newIndex > oldIndex - 4; newIndex--) {
                    char newChar = password.charAt(newIndex);
                    if (!checkNumberLetter(newChar)) {
                        break;
                    }

                    if (newChar - oldChar != oldIndex - newIndex) {
                        break;
                    }
                }
                if (newIndex == oldIndex - 4) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 判断是否有4个连续相同的字符.
     *
     * @param str 待判断字符串
     * @return boolean true或false
     */
    public static boolean checkSequentialSameChars(String str) {
        String newStr = new String(str);
        // 取字符串总数
        int stringCount = newStr.length();
        char[] ch = newStr.toCharArray();

        int cCount = 0;

        // 每次比较4个字符
        for (int i = 0; i + 4 <= stringCount; i++) {

            cCount = 0;

            // 相邻字符相同则计数
            for (int j = 0; j < 3; j++) {
                if (ch[i + j] == ch[i + j + 1]) {
                    cCount++;
                }
                if (cCount == 3) {
                    // 连续4个相同字符
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断是否为弱口令.
     *
     * @param userPwd 密码
     * @return true/false
     */
    public static boolean checkWeakpass(String userPwd) {

        List<String> weakPwdList = Arrays
                .asList("1qaz2wsx", "1qaz@WSX", "!@#$QWER", "p@ssword", "passw0rd", "p@ssw0rd");
        for (String weakPwd : weakPwdList) {
            if (userPwd.equals(weakPwd)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断设备类密码是否符合多种字符组成.
     *
     * @param password 待校验的密码
     * @return 校验成功与否的标记，true表示校验通过，反之false
     */
    public static boolean devicePwdValidate(String password) {
        int count = 0;
        if (password.matches(REG_NUMBER)) {
            count++;
        }
        if (password.matches(REG_LOWERCASE)) {
            count++;
        }
        if (password.matches(REG_UPPERCASE)) {
            count++;
        }
        return count >= 2;
    }

    public static boolean isHasAdminOrUserName(String pwd, String username) {
        boolean flag = pwd.contains(username);
        // 如果username为空，则跳过以下处理
        if (!username.trim().isEmpty() && flag) {
            return true;
        }
        // 反转输入的字符串
        StringBuffer sb = new StringBuffer(username);
        String temStr = sb.reverse().toString().trim();
        // 用户名反过来和密码包含
        if (!username.trim().isEmpty() && pwd.contains(temStr)) {
            return true;
        }
        // 密码包含admin 或者 123
        for (String strItem : HIK_STR1) {
            if (pwd.toLowerCase().contains(strItem)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isPasswordContinuous(String str) {
        String newStr = new String(str);
        int ordernum = 0;
        int revsernum = 0;
        char[] c = newStr.toCharArray();
        for (int i = 0; i < c.length - 1; i++) {
            if (c[i] < '0' || c[i] > '9') {
                continue;
            }
            if (isPositiveContinuous(c[i], c[i + 1]) && c[i + 1] <= '9') {
                ordernum = ordernum + 1;
            } else {
                ordernum = 0;
            }
            if (isReverseContinuous(c[i], c[i + 1]) && c[i + 1] >= '0') {
                revsernum = revsernum + 1;
            } else {
                revsernum = 0;
            }
            if (ordernum > 2 || revsernum > 2) {
                return true;
            }
        }
        if (ordernum > 2 || revsernum > 2) {
            return true;
        } else {
            return false;
        }
    }

    private static boolean isPositiveContinuous(char a, char b) {
        return b - a == 1;
    }

    public static boolean isPwdCharsAllSame(String str) {
       char start = str.charAt(0);
       for (int i = 0; i < str.length(); i++) {
           if (start != str.charAt(i)) {
               return false;
           }
       }
       return true;
    }

    private static boolean isReverseContinuous(char a, char b) {
        return b - a == -1;
    }

    public static boolean pwdValidate(String newVlue) {
        return CommonHelpers.matchesRegex(patternStr, newVlue);
    }
}
