/*
 * Declares a single loaded callback for signalling that loading has finished.
 */
package com.zensaren.baidu.cloud;

public interface INotifyLoaded {
    void loaded();
}
