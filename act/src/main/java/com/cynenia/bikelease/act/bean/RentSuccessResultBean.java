/*
 * Response envelope with a RentResult payload, the same shape as RentResultBean.
 */
package com.cynenia.bikelease.act.bean;

import com.cynenia.bikelease.act.model.RentResult;

public class RentSuccessResultBean extends BaseBean<RentResult> {
}
