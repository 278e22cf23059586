/*
 * Response envelope whose res wraps a list of RentingRecord entries under records.
 */
package com.cynenia.bikelease.act.bean;

import com.cynenia.bikelease.act.model.RentingRecord;

import java.util.List;

public class RentingBean extends BaseBean<RentingBean.ResEntity> {

    public static class ResEntity {

        public List<RentingRecord> records;

    }
}
