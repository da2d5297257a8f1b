/*
 * Holds a single int count, Nums, which defaults to 0.
 */
package com.ixvafen.muliao.beans;

public class UnReadBean {

    public int Nums;
}
