package com.beldetor.business.dto.common;

/**
 * Integer range of a filter criterion, the int form of CWBetweenFloatRequest.
 */
public class CWBetweenIntRequest {
    private int start;
    private int end;

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }
}
