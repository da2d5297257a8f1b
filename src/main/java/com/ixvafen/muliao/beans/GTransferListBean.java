package com.ixvafen.muliao.beans;

import java.util.ArrayList;

public class GTransferListBean {

    /**
     * SumData : {"Amount":"500.0000","Date":"当前月"}
     * PageNum : 1
     * PageSize : 999
     * PageCount : 1
     * ItemCount : 6
     */

    public int PageNum;
    public int PageSize;
    public int PageCount;
    public int ItemCount;
    /**
     * Amount : 500.0000
     * Date : 当前月
     */

    public GTransferListData SumData;
    /**
     * Id : d4a93b7b-6264-4118-b13e-46e51bcc6bb6
     * UserCode :
     * NickName : string
     * ToUserId :
     * FromUserId : ea1ba7d9-38c9-48eb-855d-dd774c3d7719
     * CreateDate : 2019-08-16 10:29:39
     * Amount : 2
     * Description :
     * IsCompanyIncome : false
     * Date : 2019-08-16
     */

    public ArrayList<GTransferListData> Data;

    /**
     * Amounts carry four decimals in the sample ("500.0000"), so they are kept as text and must be
     * parsed before summing.
     */
    public class GTransferListData{
        public String Amount;
        public String Date;
        public String Id;
        public String UserCode;
        public String NickName;
        public String ToUserId;
        public String FromUserId;
        public String CreateDate;
        public String Description;
        public String IsCompanyIncome;
    }
}
