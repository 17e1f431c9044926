/*
 * Compares version strings segment by segment and returns true when the left one is higher. An
 * empty left counts as lower and an empty right as higher. Both methods drop anything after the
 * first space and a leading V, split on dots, and pad the shorter side with "0" segments. Digit
 * segments compare as longs, a digit segment beats a non-digit one, and two non-digit segments
 * compare as strings. On a full tie compareTo returns the caller's default, while compareTo2 uses
 * a numeric build suffix.
 */
package hik.common.os.deviceconfigwebview.utils;

import java.util.Arrays;

public class SemVerUtils {
  public static boolean compareTo(String left, String right, boolean defaultBoolean) {
    if (left == null || left.length() == 0) {
      return false;
    }

    if (right == null || right.length() == 0) {
      return true;
    }

    // Kept only when no segment differs. For example, 1.2 against 1.2.0 pads to equal segments and
    // returns defaultBoolean.
    boolean boolRet = defaultBoolean;
    if (left.contains(" ")) {
      left = left.split(" ")[0];
    }

    if (right.contains(" ")) {
      right = right.split(" ")[0];
    }

    // Only an upper-case V is stripped. v1.2 keeps its v, so its first segment compares as a
    // non-digit string.
    if (left.startsWith("V")) {
      left = left.substring(1);
    }

    if (right.startsWith("V")) {
      right = right.substring(1);
    }


    String[] arrLeft = left.split("\\.");
    String[] arrRight = right.split("\\.");
    int length = arrLeft.length > arrRight.length ? arrLeft.length : arrRight.length;
    // 没有任何版本段时不使用默认值
    if (length == 0) {
      return false;
    }
    // Example: 2.10 against 2.9.1 pads to 2.10.0 and 2.9.1. Segment 0 ties, then 10 > 9 in segment
    // 1, so the result is true.
    String[] arrLeftNew = initStringArray(length);

    System.arraycopy(arrLeft, 0, arrLeftNew, 0, arrLeft.length);

    String[] arrRightNew = initStringArray(length);
    System.arraycopy(arrRight, 0, arrRightNew, 0, arrRight.length);
    for (int i = 0; i < length; i++) {
      if (isNumeric(arrLeftNew[i]) && isNumeric(arrRightNew[i])) {
        boolean boo;
        long longLeft = Long.parseLong(arrLeftNew[i]);
        long longRight = Long.parseLong(arrRightNew[i]);
        if (longLeft > longRight) {
          boo = true;
          boolRet = boo;
          break;
        } else if (longLeft < longRight) {
          boo = false;
          boolRet = boo;
          break;
        }
      } else {
        // Example: 1.0 against 1.beta reaches segment 1 with 0 against beta, so the digit side
        // wins and the result is true.
        if (isNumeric(arrLeftNew[i]) && !isNumeric(arrRightNew[i])) {
          // 数字版本号大于非数字版本号
          boolRet = true;
          break;
        } else if (!isNumeric(arrLeftNew[i]) && isNumeric(arrRightNew[i])) {
          // 非数字版本号小于数字版本号
          boolRet = false;
          break;
        } else {
          // 两个版本号都是非数字的
          if (arrLeftNew[i].compareTo(arrRightNew[i]) > 0) {
            boolRet = true;
            break;
          } else if (arrLeftNew[i].compareTo(arrRightNew[i]) < 0) {
            boolRet = false;
            break;
          }
        }
      }
    }

    return boolRet;
  }

  public static boolean compareTo2(String left, String right) {
    if (left == null || left.length() == 0) {
      return false;
    }

    if (right == null || right.length() == 0) {
      return true;
    }

    // Defaults to false, so equal versions without a larger numeric left suffix return false.
    boolean boolRet = false;
    String rightPostfix = "";
    String leftPostfix = "";

    if (left.contains(" ")) {
      // 5.1.1 beta build 010536671
      String[] mergeArray = left.split(" ");
      // From 2.0 build 15 the third space-separated token, 15, becomes the suffix. With fewer than
      // three tokens the suffix stays empty.
      left = mergeArray[0];
      if (mergeArray.length >= 3) {
        leftPostfix = mergeArray[2].trim();
      }
    }

    if (right.contains(" ")) {
      String[] mergeArray = right.split(" ");
      right = mergeArray[0];
      if (mergeArray.length >= 3) {
        rightPostfix = mergeArray[2].trim();
      }
    }

    if (left.startsWith("V")) {
      left = left.substring(1);
    }

    if (right.startsWith("V")) {
      right = right.substring(1);
    }

    String[] arrLeft = left.split("\\.");
    String[] arrRight = right.split("\\.");
    int length = arrLeft.length > arrRight.length ? arrLeft.length : arrRight.length;
    String[] arrLeftNew = initStringArray(length);

    System.arraycopy(arrLeft, 0, arrLeftNew, 0, arrLeft.length);

    String[] arrRightNew = initStringArray(length);
    System.arraycopy(arrRight, 0, arrRightNew, 0, arrRight.length);
    for (int i = 0; i < length; i++) {
      // On a tie, boolRet is recomputed and the loop goes on. At the last segment it becomes true
      // only if both suffixes are all digits and the left is larger, so 2.0 build 15 against 2.0
      // build 9 returns true.
      if (isNumeric(arrLeftNew[i]) && isNumeric(arrRightNew[i])) {
        long longLeft = Long.parseLong(arrLeftNew[i]);
        long longRight = Long.parseLong(arrRightNew[i]);
        if (longLeft > longRight) {
          boolRet = true;
          break;
        } else if (longLeft < longRight) {
          boolRet = false;
          break;
        } else {
          // 最后一段相同时比较后缀
          boolRet = i == length - 1 && !leftPostfix.isEmpty() && isNumeric(leftPostfix)
                  && !rightPostfix.isEmpty() && isNumeric(rightPostfix)
                  && Long.parseLong(leftPostfix) > Long.parseLong(rightPostfix);
        }
      } else {
        if (isNumeric(arrLeftNew[i]) && !isNumeric(arrRightNew[i])) {
          // 数字版本号大于非数字版本号
          boolRet = true;
          break;
        } else if (!isNumeric(arrLeftNew[i]) && isNumeric(arrRightNew[i])) {
          // 非数字版本号小于数字版本号
          boolRet = false;
          break;
        } else {
          // 两个版本号都是非数字的
          if (arrLeftNew[i].compareTo(arrRightNew[i]) > 0) {
            boolRet = true;
            break;
          } else if (arrLeftNew[i].compareTo(arrRightNew[i]) < 0) {
            boolRet = false;
            break;
          } else {
            // 最后一段相同时比较后缀
            boolRet = i == length - 1 && !leftPostfix.isEmpty() && isNumeric(leftPostfix)
                    && !rightPostfix.isEmpty() && isNumeric(rightPostfix)
                    && Long.parseLong(leftPostfix) > Long.parseLong(rightPostfix);
          }
        }
      }
    }

    return boolRet;
  }

  /**
   * Every slot starts as "0", so after arraycopy fills the front, missing trailing segments
   * compare as zero.
   */
  private static String[] initStringArray(int length) {
    String[] strArr = new String[length];
    Arrays.fill(strArr, "0");
    return strArr;
  }

  /**
   * True when every character passes Character.isDigit, which also accepts non-ASCII digits.
   */
  private static boolean isNumeric(String str) {
    for (int i = 0; i < str.length(); i++) {
      if (!Character.isDigit(str.charAt(i))) {
        return false;
      }
    }
    return true;
  }
}
