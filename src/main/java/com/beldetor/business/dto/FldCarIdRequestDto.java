/*
 * Holds a car id as a String; the only constructor takes that value, which may still be null.
 */
package com.beldetor.business.dto;

public class FldCarIdRequestDto {

    private String fldCarId;

    public FldCarIdRequestDto(String fldCarId) {
        this.fldCarId = fldCarId;
    }

    public String getFldCarId() {
        return fldCarId;
    }

    public void setFldCarId(String fldCarId) {
        this.fldCarId = fldCarId;
    }

}
