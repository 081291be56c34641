/*
 * Upload request carrying the file content as a String, a target folder and a session id.
 */
package com.beldetor.business.dto;

public class FileUploadRequest {

	private String bytes;
	/**
	 * The default "Car" survives the no-argument and two-argument constructors; only the
	 * three-argument constructor or setFolder replaces it, and either can set it to null.
	 */
	private String folder = "Car";
	private String sessionId;

	public FileUploadRequest() {

	}

	public FileUploadRequest(String bytes, String sessionId) {
		this.bytes = bytes;
		this.sessionId = sessionId;
	}

	public FileUploadRequest(String bytes, String folder, String sessionId) {
		this.bytes = bytes;
		this.folder = folder;
		this.sessionId = sessionId;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getFolder() {
		return folder;
	}

	public void setFolder(String folder) {
		this.folder = folder;
	}

	public String getBytes() {
		return bytes;
	}

	public void setBytes(String bytes) {
		this.bytes = bytes;
	}

}
