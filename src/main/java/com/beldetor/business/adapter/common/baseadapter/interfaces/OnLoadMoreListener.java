/*
 * Callback that asks for more data, passing a boolean named isRetry.
 */
package com.beldetor.business.adapter.common.baseadapter.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore(boolean isRetry);
}
