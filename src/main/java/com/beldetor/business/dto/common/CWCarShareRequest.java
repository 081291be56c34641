/*
 * Holds a share type, a shared object ID and an institution ID as ints, filled either by the
 * three-argument constructor or by setters.
 */
package com.beldetor.business.dto.common;

public class CWCarShareRequest {
	private int shareType;
	private int shareObjID;
	private int institutionID;
	public CWCarShareRequest(){}
	/**
	 * Assigns all three fields at once, while the empty constructor leaves each at 0.
	 */
	public CWCarShareRequest(int shareType, int shareObjID,int _institutionID){
		this.shareType=shareType;
		this.shareObjID=shareObjID;
		this.institutionID=_institutionID;
	}
	
	public int getInstitutionID() {
		return institutionID;
	}
	public void setInstitutionID(int institutionID) {
		this.institutionID = institutionID;
	}
	public int getShareType() {
		return shareType;
	}
	public void setShareType(int shareType) {
		this.shareType = shareType;
	}
	public int getShareObjID() {
		return shareObjID;
	}
	public void setShareObjID(int shareObjID) {
		this.shareObjID = shareObjID;
	}

}
