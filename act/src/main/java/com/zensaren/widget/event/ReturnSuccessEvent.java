/*
 * Holds the VMReturnResult that a return success screen binds to.
 */
package com.zensaren.widget.event;

import com.zensaren.widget.model.VMReturnResult;

public class ReturnSuccessEvent {

    public VMReturnResult result = new VMReturnResult();
}
