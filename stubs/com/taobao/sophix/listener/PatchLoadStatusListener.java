package com.taobao.sophix.listener;

/**
 * Stand-in for Sophix's PatchLoadStatusListener (Sophix is not served): told the outcome of a
 * patch query or load.
 */
public interface PatchLoadStatusListener {

    void onLoad(int mode, int code, String info, int handlePatchVersion);
}
