/*
 * Callback for Sophix patch-load results; it receives the same four values that
 * SophixStubApplication logs.
 */
package com.beldetor.business.backstage;

public interface SophixStubListener {
    void handle(final int mode, final int code, final String info, final int handlePatchVersion);
}
