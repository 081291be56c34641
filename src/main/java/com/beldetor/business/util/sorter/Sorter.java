/*
 * Describes sort options for a list. SorterType fixes the common options, each with a display
 * name, a code and a default direction. A Sorter instance carries one option's name, code and
 * default, plus the current ascending flag that the screen flips with setIsAsc.
 */
package com.beldetor.business.util.sorter;

/**
 * 一个排序项：显示名、发给服务端的排序代码、默认方向（null 表示不可排序，如“筛选”）和当前方向。
 */
public class Sorter {

    public enum SortStatus {
        ASC, DESC
    }

    /**
     * 常用排序项：名称、默认代码和默认方向。“默认”和“筛选”没有方向。
     */
    public enum SorterType {
        DEFAULT("默认", "1", null),
        TIME("时间", "2", SortStatus.DESC),
        LI_CHENG("里程", "3", SortStatus.ASC),
        /**
         * Empty code and null direction, so a Sorter built from it starts with isAsc false like
         * any non-ascending option.
         */
        SELECT("筛选", "", null);

        private String name;
        private String code;
        private SortStatus defaultSort;

        SorterType(String name, String code, SortStatus defaultSort) {
            this.name = name;
            this.code = code;
            this.defaultSort = defaultSort;
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public SortStatus getDefaultSort() {
            return defaultSort;
        }
    }

    private String name;
    private String code;
    private SortStatus defaultSort;
    private boolean isAsc;

    public Sorter(String name, String code, SortStatus defaultSort) {
        this.name = name;
        this.code = code;
        this.defaultSort = defaultSort;
        // Only an ASC default starts ascending; DESC and null both give false. For example, TIME
        // starts descending and LI_CHENG starts ascending.
        this.isAsc = defaultSort == SortStatus.ASC;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public SortStatus getDefaultSort() {
        return defaultSort;
    }

    public boolean isAsc() {
        return isAsc;
    }

    public void setIsAsc(boolean isAsc) {
        this.isAsc = isAsc;
    }
}
