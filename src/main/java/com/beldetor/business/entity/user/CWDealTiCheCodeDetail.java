/*
 * Holds seven String fields around one tiCheCode: the code itself, a QR code string, contact name
 * and phone, address, institution car source name and institution phone. Each is null until set.
 * The getters and setters only read and write their field, so nothing is parsed, validated or
 * derived, and phone numbers and the QR code string come back in whatever form the caller stored.
 */
package com.beldetor.business.entity.user;

public class CWDealTiCheCodeDetail {
	/**
	 * TicheCode
	 */
	private String tiCheCode;
	/**
	 * QRCode
	 */
	private String qrCode;

	/**
	 * ChkContacts
	 */
	private String chkContacts;

	/**
	 * ChkContactsTel
	 */
	private String chkContactsTel;

	/**
	 * InstitutionCarSourceName
	 */
	private String institutionCarSourceName;

	/**
	 * ChkAddress
	 */
	private String chkAddress;

	/**
	 * InstitutionTel
	 */
	private String institutionTel;

	public String getTiCheCode() {
		return tiCheCode;
	}

	public void setTiCheCode(String tiCheCode) {
		this.tiCheCode = tiCheCode;
	}

	public String getQrCode() {
		return qrCode;
	}

	public void setQrCode(String qrCode) {
		this.qrCode = qrCode;
	}

	public String getChkContacts() {
		return chkContacts;
	}

	public void setChkContacts(String chkContacts) {
		this.chkContacts = chkContacts;
	}

	public String getChkContactsTel() {
		return chkContactsTel;
	}

	public void setChkContactsTel(String chkContactsTel) {
		this.chkContactsTel = chkContactsTel;
	}

	public String getInstitutionCarSourceName() {
		return institutionCarSourceName;
	}

	public void setInstitutionCarSourceName(String institutionCarSourceName) {
		this.institutionCarSourceName = institutionCarSourceName;
	}

	public String getChkAddress() {
		return chkAddress;
	}

	public void setChkAddress(String chkAddress) {
		this.chkAddress = chkAddress;
	}

	public String getInstitutionTel() {
		return institutionTel;
	}

	public void setInstitutionTel(String institutionTel) {
		this.institutionTel = institutionTel;
	}

}
