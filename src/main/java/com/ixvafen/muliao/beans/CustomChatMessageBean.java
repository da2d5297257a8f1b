/*
 * Carries the payload of one custom chat message as String fields: sender identity, location, text
 * or link, image, collected content, red packet details and transfer details. Every field is
 * public and also has a matching getter and setter that read or assign it with no checks or
 * conversion. Direct field access and the accessors therefore see the same state. The class is
 * Serializable, and every field is a String, so the whole object can be serialized.
 */
package com.ixvafen.muliao.beans;

import java.io.Serializable;

public class CustomChatMessageBean implements Serializable{
    public String UserName;
    public String UserId;
    public String UserPicStr;
    /**
     * A plain String tag rather than an enum, so this class accepts any value and leaves its
     * meaning to the code that reads it.
     */
    public String typeML;//b a c 互动
    /**
     * Coordinates stay as text, and nothing here parses or range-checks them, so a blank or
     * malformed value is passed on unchanged.
     */
    public String LocationLat;//纬度
    public String LocationLng;//经度
    public String LocationTitle;//地址
    public String text;//文字
    public String link;//链接
    public String imgStr;//图片
    public String typeImg;//自定义图类型
    public String collectText;//收藏文字类型信息
    public String collectPath;//收藏地址类型信息
    public String redTypeDesc;//红包类型名称
    public String UserCode;//懒喵号
    public String labelText;//个性标签文字
    public String suijiStr;//红包动画
    public String hongbaoId;//拼手气红包id
    public String UserDesc;
    /**
     * The redUser fields describe a user tied to the red packet, kept apart from the sender fields
     * UserName, UserId and UserPicStr.
     */
    public String redUserid;
    public String redUserImg;
    public String redUserName;
    //转账
    public String transferUserId;
    /**
     * The amount is a String, so any parsing, rounding or validation happens outside this class.
     */
    public String transferToUserId;
    public String transferMoney;



    /**
     * Returns UserCode as stored, or null until something sets it.
     */
    public String getUserCode() {
        return UserCode;
    }

    /**
     * Replaces UserCode without trimming or validation, and passing null clears it.
     */
    public void setUserCode(String userCode) {
        UserCode = userCode;
    }

    public String getLabelText() {
        return labelText;
    }

    public void setLabelText(String labelText) {
        this.labelText = labelText;
    }

    public String getSuijiStr() {
        return suijiStr;
    }

    public void setSuijiStr(String suijiStr) {
        this.suijiStr = suijiStr;
    }

    public String getHongbaoId() {
        return hongbaoId;
    }

    public void setHongbaoId(String hongbaoId) {
        this.hongbaoId = hongbaoId;
    }

    public String getUserDesc() {
        return UserDesc;
    }

    public void setUserDesc(String userDesc) {
        UserDesc = userDesc;
    }

    public String getRedUserid() {
        return redUserid;
    }

    public void setRedUserid(String redUserid) {
        this.redUserid = redUserid;
    }

    public String getRedUserImg() {
        return redUserImg;
    }

    public void setRedUserImg(String redUserImg) {
        this.redUserImg = redUserImg;
    }

    public String getRedUserName() {
        return redUserName;
    }

    public void setRedUserName(String redUserName) {
        this.redUserName = redUserName;
    }

    public String getUserPicStr() {
        return UserPicStr;
    }

    public void setUserPicStr(String userPicStr) {
        UserPicStr = userPicStr;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    /**
     * Mirrors the public UserName field, so writes made straight to the field elsewhere show up
     * here too.
     */
    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getTypeML() {
        return typeML;
    }

    public void setTypeML(String typeML) {
        this.typeML = typeML;
    }

    public String getLocationLat() {
        return LocationLat;
    }

    public void setLocationLat(String locationLat) {
        LocationLat = locationLat;
    }

    public String getLocationLng() {
        return LocationLng;
    }

    public void setLocationLng(String locationLng) {
        LocationLng = locationLng;
    }

    public String getLocationTitle() {
        return LocationTitle;
    }

    public void setLocationTitle(String locationTitle) {
        LocationTitle = locationTitle;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getImgStr() {
        return imgStr;
    }

    public void setImgStr(String imgStr) {
        this.imgStr = imgStr;
    }

    public String getTypeImg() {
        return typeImg;
    }

    public void setTypeImg(String typeImg) {
        this.typeImg = typeImg;
    }

    public String getCollectText() {
        return collectText;
    }

    public void setCollectText(String collectText) {
        this.collectText = collectText;
    }

    public String getCollectPath() {
        return collectPath;
    }

    public void setCollectPath(String collectPath) {
        this.collectPath = collectPath;
    }

    public String getRedTypeDesc() {
        return redTypeDesc;
    }

    public void setRedTypeDesc(String redTypeDesc) {
        this.redTypeDesc = redTypeDesc;
    }

    public String getTransferUserId() {
        return transferUserId;
    }

    public void setTransferUserId(String transferUserId) {
        this.transferUserId = transferUserId;
    }

    public String getTransferToUserId() {
        return transferToUserId;
    }

    public void setTransferToUserId(String transferToUserId) {
        this.transferToUserId = transferToUserId;
    }

    /**
     * Returns the raw transfer amount string, or null if it was never set.
     */
    public String getTransferMoney() {
        return transferMoney;
    }

    public void setTransferMoney(String transferMoney) {
        this.transferMoney = transferMoney;
    }
}
