/*
 * A named place with coordinates. lat, lng and city are private with no getters, so outside code
 * can read only aname and address.
 */
package com.ixvafen.muliao.beans;

public class Place {
    public String aname;
    private String lat;
    private String lng;
    public String address;
    private String city;

    /**
     * The argument order is lat, lng, aname, address, city, which differs from the field order.
     */
    public Place(String lat, String lng, String aname, String address, String city) {
        this.lat = lat;
        this.lng = lng;
        this.aname = aname;
        this.address = address;
        this.city = city;
    }

}
