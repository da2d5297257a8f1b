/*
 * Generic envelope that every ApiService call decodes into: status, messages, token, payload,
 * count.
 */
package com.ixvafen.muliao.network;

/**
 * 该类为解析返回数据的 相关信息的实体类
 */

public class BaseEntityRes<T> {
    public int code;
    public String error;
    public String message;
    public String Token;
    public T datas;
    public T data;
    public int recordCount;
}
