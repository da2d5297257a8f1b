/*
 * One collected item with its id, numeric type, content, date and owner.
 */
package com.ixvafen.muliao.beans;

public class CollectBean {

    /**
     * Id : b41246e6-5d75-d87b-6d35-2006af4dfad0
     * Type : 1
     * Content : string
     * CreateDate : 2018-05-12 16:12:55
     */

    public String Id;
    public int Type;//1文字2表情3语音4截屏5地址6相册7文件8图片9视频
    public String Content;
    public String CreateDate;
    public String UserId;
    /**
     * The only field with an explicit start value, false.
     */
    public boolean isSelected = false;
}
