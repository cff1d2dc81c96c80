/*
 * Holds a lease price, a lease_time and a time, all as strings. All three fields are set together
 * through the only constructor.
 */
package com.lanvano.jyj.bean;

public class LeaseEntity {
    private String lease_price;
    private String lease_time;
    private String time;

    /**
     * No no-argument constructor exists, so every instance starts with all three values supplied,
     * possibly as null.
     */
    public LeaseEntity(String lease_price, String lease_time, String time) {
        this.lease_price = lease_price;
        this.lease_time = lease_time;
        this.time = time;
    }

    public String getLease_price() {
        return lease_price;
    }

    public void setLease_price(String lease_price) {
        this.lease_price = lease_price;
    }

    public String getLease_time() {
        return lease_time;
    }

    public void setLease_time(String lease_time) {
        this.lease_time = lease_time;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
