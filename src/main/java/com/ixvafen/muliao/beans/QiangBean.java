/*
 * Result of a red packet lookup: the packet details plus three int status codes. It has the same
 * fields and types as ReadPackageDetailBean but is a separate class, so neither can be used in
 * place of the other.
 */
package com.ixvafen.muliao.beans;

public class QiangBean {

    /**
     * PackInfo : {"Description":"收到普通红包","UserId":"5001b315-3178-1186-a137-863dd725bf353","NickName":"string","HeadUrl":"string","TotalMoney":"12","TotalCount":3,"LastCount":3,"LastAmount":"12","Lei":"0","Time":"2018-03-12 08:28:00","UserList":[]}
     * IsOverTime : 0
     * IsHave : 1
     * IsGet : 1
     */

    public HongBaoBean PackInfo;
    public int IsOverTime;//0表示未过期，1表示已过期
    public int IsHave;// 1表示还有红包
    public int IsGet;// 1表示没抢过，2表示抢过了，3表示抢光
}
