/*
 * Same top-level shape as HongBaoListBean, but with its own nested page class that uses int page
 * fields and a List.
 */
package com.ixvafen.muliao.beans;

import java.util.List;

public class HongbaoRecordBean {
        public HongbaoListBean getlist;
            /**
             * Non-static inner class, so building one directly needs an enclosing
             * HongbaoRecordBean.
             */
            public class HongbaoListBean  {
                public int PageNum;
                public int PageSize;
                public int PageCount;
                public int ItemCount;
                public List<HongbaoDetailBean> Data;
 }
            public int GetCount;
            public String GetRedAmount;
            public HongbaoListBean redlist;
            public int SendCount;
            public String SendRedAmount;
}
