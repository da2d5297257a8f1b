/*
 * Holds one int count, FriendsAddNums, which defaults to 0.
 */
package com.ixvafen.muliao.beans;

public class NumberBean {

    public int FriendsAddNums;
}
