package com.ixvafen.muliao.beans;

public class BankInfoBean {

    /**
     * abbreviation : CEB
     * bank : 中国光大银行
     * bin_digits : 6
     * card_bin : 623188
     * card_digits : 19
     * card_name : 阳光贷记卡
     * city : 广州
     * isLuhn : true
     * logo : http://image.shenjianshou.cn/bank/CEB.jpg
     * order_no : 670025161
     * province : 广东
     * tel : 95595
     * type : 信用卡
     * weburl : http://www.cebbank.com/site/index.html
     */
    public String abbreviation;
    /**
     * Digit counts, card_bin and order_no are text, so leading zeros are kept. Only isLuhn is a
     * boolean, and it reads false when absent.
     */
    public String bank;
    public String bin_digits;
    public String card_bin;
    public String card_digits;
    public String card_name;
    public String city;
    public boolean isLuhn;
    public String logo;
    public String order_no;
    public String province;
    public String tel;
    public String type;
    public String weburl;

}
