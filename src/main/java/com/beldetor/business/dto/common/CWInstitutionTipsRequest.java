/*
 * Holds an institution ID, a client version, a request source and a push authority value, read and
 * written through plain accessors with no validation.
 */
package com.beldetor.business.dto.common;

public class CWInstitutionTipsRequest {
	private int institutionID;
	/**
	 * The client version is a float, so it compares as a number rather than as text: the inputs
	 * 1.10 and 1.1 yield the same float and cannot be told apart here.
	 */
	private float clientVersion; 
	private int requestSource;
	private int pushAuthority;

	public int getInstitutionID() {
		return institutionID;
	}

	public void setInstitutionID(int institutionID) {
		this.institutionID = institutionID;
	}

	public float getClientVersion() {
		return clientVersion;
	}

	public void setClientVersion(float clientVersion) {
		this.clientVersion = clientVersion;
	}

	public int getRequestSource() {
		return requestSource;
	}

	public void setRequestSource(int requestSource) {
		this.requestSource = requestSource;
	}

	public int getPushAuthority() {
		return pushAuthority;
	}

	public void setPushAuthority(int pushAuthority) {
		this.pushAuthority = pushAuthority;
	}
	
}
