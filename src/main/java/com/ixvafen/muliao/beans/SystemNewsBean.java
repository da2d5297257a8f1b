/*
 * Notice record with a title, id and content, plus separate CreateDate and Time strings.
 */
package com.ixvafen.muliao.beans;

public class SystemNewsBean {

    public String Title;
    public String Id;
    public String CreateDate;
    public String Content;
    public String Time;

}
