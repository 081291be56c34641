/*
 * Receives the outcome of a permission request: agreed, denied or cancelled.
 */
package com.beldetor.library.util.permission;

/**
 * 权限申请结果
 */
public interface PermissionCallback {
	void agreed();

	void denied();

	void cancel();
}
