/*
 * Lets a caller ask a screen to reload its map data.
 */
package com.zensaren.baidu.map;

public interface OnRequestRefreshListener {
    void refresh();
}
