/*
 * Response envelope whose res holds the server time, a record count and a list of TripRecord
 * entries.
 */
package com.cynenia.bikelease.act.bean;

import com.cynenia.bikelease.act.model.TripRecord;

import java.util.List;

public class TripRecordBean extends BaseBean<TripRecordBean.ResEntity> {

    public static class ResEntity {

        public String curr_server_time;
        public int record_num;
        public List<TripRecord> records;

    }
}
