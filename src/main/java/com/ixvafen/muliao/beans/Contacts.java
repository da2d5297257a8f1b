/*
 * A name with its phone numbers; the list starts empty rather than null.
 */
package com.ixvafen.muliao.beans;

import java.util.ArrayList;

public class Contacts {
    public String name;
    public ArrayList<String> phones = new ArrayList<>();
}
