/*
 * Plain mutable data holder for one booking, with four public fields and no behaviour.
 */
package com.zensaren.widget.model;

public class BookingInfo{

        public String bid;
        public int minute;
        public String address;
        public String time;

}
