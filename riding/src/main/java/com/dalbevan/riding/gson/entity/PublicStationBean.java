/*
 * Gson target for a station response. The station sits under res and holds descriptive strings
 * plus a list of lock entries, each a name and MAC pair.
 */
package com.dalbevan.riding.gson.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class PublicStationBean extends BaseBean {

    private static final long serialVersionUID = -8768572041629620542L;
    public Station res;

    public static class Station implements Serializable {
        private static final long serialVersionUID = 3926084298160882211L;
        public String predesc;
        public String sid;
        public String sname;
        public String address;
        public String zipCode;
        public String dotNumber;
        public String deposit;
        public String priceNumber;
        public String cmd;
        /**
         * Gson leaves this null when the key is absent rather than creating an empty list.
         */
        public ArrayList<Bluetooth> blt;
        public String IPC;


    }

    public static class Bluetooth implements Serializable {

        private static final long serialVersionUID = -2333100327119687059L;
        public String lock_name;
        public String lock_mac;
    }

}
