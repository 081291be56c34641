/*
 * An xUtils HttpException subtype that just passes its status code and message to the parent.
 */
package com.beldetor.library.network;

import org.xutils.ex.HttpException;

public class NetworkDisconnectException extends HttpException {

	private static final long serialVersionUID = 1L;

	public NetworkDisconnectException(int code, String msg) {
		super(code, msg);
	}

}
