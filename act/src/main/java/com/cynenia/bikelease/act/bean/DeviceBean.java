/*
 * Response envelope for a device lookup: res groups merchant, bicycle and pew info with a command,
 * a business type, time and rent config strings, and two untyped station lists.
 */
package com.cynenia.bikelease.act.bean;

import com.cynenia.bikelease.act.model.BikePew;
import com.cynenia.bikelease.act.model.DeviceInfo;
import com.cynenia.bikelease.act.model.MchInfo;

import java.util.List;

public class DeviceBean extends BaseBean<DeviceBean.ResEntity> {

    public static class ResEntity {

        public MchInfo mchInfo;
        public DeviceInfo bicycle;
        public BikePew bikePew;
        public String cmd;
        public int busiType;
        public String dbTime;
        public String rentAbleConf;
        public List<?> returnstations;
        public List<?> enabledStationsList;

    }
}
