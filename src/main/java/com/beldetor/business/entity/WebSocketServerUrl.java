/*
 * Holds a single WebSocket server address string through one getter and setter pair, with no
 * checks.
 */
package com.beldetor.business.entity;

public class WebSocketServerUrl {

	private String webSocketServerUrl;

	public String getWebSocketServerUrl() {
		return webSocketServerUrl;
	}

	public void setWebSocketServerUrl(String webSocketServerUrl) {
		this.webSocketServerUrl = webSocketServerUrl;
	}

}
