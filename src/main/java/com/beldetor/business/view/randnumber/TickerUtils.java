/*
 * Holds the padding character and the currency character order that TickerView rolls through.
 */
package com.beldetor.business.view.randnumber;

/**
 * TickerView 的字符表：滚动时一列从旧字符经过表中相邻字符变到新字符。
 */
public class TickerUtils {
    /** 空位，数字位数变化时用来补齐 */
    public static final char EMPTY_CHAR = ' ';

    /**
     * 金额用：空位、0-9、小数点和千分位逗号
     */
    public static char[] getDefaultListForUSCurrency() {
        // Order matters: a column rolls through every character that lies between its old and new
        // entries.
        return new char[]{EMPTY_CHAR, '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '.', ','};
    }
}
