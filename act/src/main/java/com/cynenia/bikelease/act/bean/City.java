/*
 * Holds a district query response: status fields plus a list of districts, each with its codes,
 * name, center and level as strings.
 */
package com.cynenia.bikelease.act.bean;

import java.util.List;

public class City {
    public String status;
    public String info;
    public String infocode;

    public List<DistrictsBean> districts;

    public static class DistrictsBean {
        public String citycode;
        public String adcode;
        public String name;
        public String center;
        public String level;
    }
}
