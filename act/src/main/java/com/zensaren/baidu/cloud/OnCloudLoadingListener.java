/*
 * Brackets a cloud request: start when it is sent, complete when it is answered.
 */
package com.zensaren.baidu.cloud;

public interface OnCloudLoadingListener {
    void start();
    void complete();
}
