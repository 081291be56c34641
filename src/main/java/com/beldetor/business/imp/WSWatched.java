/*
 * Subject side of an observer pair that registers and removes WSWatcher objects and pushes data to
 * them.
 */
package com.beldetor.business.imp;

public interface WSWatched<T> {
    /** 添加观察者 */
    void add(WSWatcher watcher);
    /** 删除观察者 */
    void remove(WSWatcher watcher);
    /** 通知观察者 */
     void notifyWatcher(T data);
}
