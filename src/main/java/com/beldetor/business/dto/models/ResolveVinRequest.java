/*
 * Holds the inputs for a VIN lookup: the VIN itself plus fields describing who is asking. Every
 * field is set through a plain setter with no checks.
 */
package com.beldetor.business.dto.models;

public class ResolveVinRequest {
    private String vin;
    private String userType;
    /**
     * Primitive int, so it reads as 0 when never set.
     */
    private int    personMearchantID;
    private String queryUserID;
    private String queryUserName;
    /**
     * Starts as an empty string rather than null, so getSource returns a non-null value unless
     * setSource is given null.
     */
    private String source="";

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public int getPersonMearchantID() {
        return personMearchantID;
    }

    public void setPersonMearchantID(int personMearchantID) {
        this.personMearchantID = personMearchantID;
    }

    public String getQueryUserID() {
        return queryUserID;
    }

    public void setQueryUserID(String queryUserID) {
        this.queryUserID = queryUserID;
    }

    public String getQueryUserName() {
        return queryUserName;
    }

    public void setQueryUserName(String queryUserName) {
        this.queryUserName = queryUserName;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
