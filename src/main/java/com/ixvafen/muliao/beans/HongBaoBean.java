package com.ixvafen.muliao.beans;

import java.util.ArrayList;

public class HongBaoBean {

    /**
     * Description : string
     * UserId : yyyyyyyyyyyy
     * NickName : string
     * HeadUrl : string
     * TotalMoney : string
     * TotalCount : 2
     * LastCount : 1
     * LastAmount : string
     * Lei : string
     * Time : string
     * UserList : [{"UserId":"0d225053-2f36-6e81-8df4-760c24ab00ca","NickName":"string","HeadUrl":"string","Amount":"0.01","IsLuck":false,"OpenTime":"","createDate":"2018-03-01"}]
     */

    public String Description;
    public String UserId;
    public String NickName;
    public String HeadUrl;
    public String TotalMoney;
    /**
     * The counts are ints while TotalMoney and LastAmount are text, so parse the amounts before
     * any arithmetic.
     */
    public int TotalCount;
    public int LastCount;
    public String LastAmount;
    public String Lei;
    public String Time;
    /**
     * One BaoBean per recipient. The list can be empty, as in the QiangBean sample.
     */
    public ArrayList<BaoBean> UserList;
}
