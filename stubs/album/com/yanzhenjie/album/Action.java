// Stand-in for Album (com.yanzhenjie.album.Action), which no registry serves: a result or cancel callback.
package com.yanzhenjie.album;

public interface Action<T> {
    void onAction(T result);
}
