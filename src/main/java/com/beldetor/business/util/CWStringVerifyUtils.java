/*
 * Validates ID numbers: any 15 digits pass without a check, and the 18-character form must end in
 * the check character computed from its first 17 digits.
 */
package com.beldetor.business.util;

/**
 * 字符串格式校验
 */
public class CWStringVerifyUtils {
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 身份证号：15 位数字，或 17 位数字加校验位（数字或 X），校验位按 GB 11643 计算。
     */
    public static boolean isID(String id) {
        if (id == null) return false;
        id = id.trim().toUpperCase();
        if (id.matches("\\d{15}")) return true;
        if (!id.matches("\\d{17}[0-9X]")) return false;
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // sum % 11 is 0 to 10, one index per entry of ID_CHECK_CODES; a sum of 145 gives 2, so the
        // 18th character must be 'X'. Upper-casing earlier lets a trailing x match.
        return ID_CHECK_CODES[sum % 11] == id.charAt(17);
    }
}
