/*
 * Integer flags for the kinds of rows a common filter view can show; each value from 1 to 12 is
 * used once.
 */
package com.beldetor.business.constant;

public class CWCommonFilterViewType {

    public final static int FLAG_SELECT = 5;
    public final static int FLAG_CHECKGRID = 6;
    public final static int FLAG_SILDER = 7;
    public final static int FLAG_RIGHTICON = 8;
    public final static int FLAG_TAG2 = 9;
    public final static int FLAG_TAG2_RIMG = 10;
    public final static int FLAG_GRID = 12;
    public final static int TITLECHOICEFLAG = 11;
    /**
     * Not a row kind but a numeric value, far outside the 1–12 flag range.
     */
    public final static int FLAG_SILDER_MAX_VALUE = 10000;
    /**
     * 分割线
     */
    public final static int FLAG_SEPARATOR = 4;

    public final static int FLAG_TAG = 1;
    public final static int FLAG_LIST = 2;
    public final static int FLAG_TITLE = 3;

}
