/*
 * Holds a version string and a download URL for each platform, plus one shared description.
 */
package com.ixvafen.muliao.beans;

public class VersionBean {
    public String Id;
    public String anzhuoversion;
    public String anzhuourl;
    public String iosversion;
    public String iosurl;
    public String description;
}
