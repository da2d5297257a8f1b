/*
 * Models a feed response: a header model for the owner and a paged list of posts. Each post holds
 * text, image or video fields, and lists of likes and comments that share one small entry type.
 * All four nested types are non-static inner classes implementing Serializable.
 */
package com.ixvafen.muliao.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class DynamicBean implements Serializable {

    public FrontUserTopInfoModelBean FrontUserTopInfoModel;
    public ListBean List;

    /**
     * Because this is a non-static inner class, creating one in Java code needs an enclosing
     * DynamicBean. It also keeps a hidden reference to that instance, which is serialized with it.
     */
    public class SumDataBean implements Serializable {
        /**
         * Id : d6675c0a-73ea-2281-83dd-926ffc36f7f6
         * CreateDate : 2018-05-19 17:41:59
         * Type : 1
         * Content : fdgh
         * UserId : aec8d992-3cf2-4102-4cec-a64128ab9d0a
         * PicList : []
         * UpList : [{"Id":"","UserId":"","NickName":"","ToUserId":"","ToNickName":"","Content":"","ImagePath":""}]
         * CommentList : []
         * NickName : name
         * HeadUrl :
         */

        public String Id;
        public String CreateDate;
        public int Type;
        public String Content;
        public String UserId;
        public String NickName;
        public String HeadUrl;
        /**
         * All three lists reuse PicListBean, so pictures, likes and comments share its id, user,
         * target user, content and image fields.
         */
        public ArrayList<PicListBean> PicList;
        public ArrayList<PicListBean> UpList;
        public ArrayList<PicListBean> CommentList;
        /**
         * Both flags default to false when no value is set.
         */
        public boolean IsSelf;
        public boolean IsUp;
        //图片消息
        public String Address;
        public String ImagePath;
        //视频消息
        public String VideoDuration;
        public String VideoPath;
    }

    public class PicListBean implements Serializable {
        public String Id;
        public String UserId;
        public String NickName;
        public String ToUserId;
        public String ToNickName;
        public String Content;
        public String ImagePath;
    }

    public class FrontUserTopInfoModelBean implements Serializable {

        public String BackSpaceImg;
        public String HeadImg;
        public String NickName;
        public String UserId;
    }

    /**
     * Page counters are ints here. Data and SumData are both lists of SumDataBean.
     */
    public class ListBean implements Serializable {

        public int PageCount;
        public int ItemCount;
        public int PageNum;
        public int PageSize;
        public ArrayList<SumDataBean> Data;
        public ArrayList<SumDataBean> SumData;
    }
}
