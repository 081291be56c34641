/*
 * Wraps a single unread-message count, which reads 0 until it is set.
 */
package com.beldetor.business.entity.user;

/*
 * 未读消息数量.
 */
public class UserGetNoReadedMsgCount {

	private int noReadedMsgCount;

	public int getNoReadedMsgCount() {
		return noReadedMsgCount;
	}

	public void setNoReadedMsgCount(int noReadedMsgCount) {
		this.noReadedMsgCount = noReadedMsgCount;
	}
	
	

}
