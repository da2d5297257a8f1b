/*
 * An int Type with two String keys, Key1 and Key2, and Key2 may be empty.
 */
package com.ixvafen.muliao.beans;

public class SaoMiaoBean {

    /**
     * {"Type":6,"Key1":"78a09fd1-9323-47e5-8d64-89ef33eca7bc","Key2":""}
     */

    public int Type;
    public String Key1;
    public String Key2;
}
