package com.ixvafen.muliao.utils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

/**
 * Json 解析工具类 底层由Gson 支持
 */
public class JsonUtils {

    /**
     * One shared Gson instance; Gson can be reused across calls and threads.
     */
    private static Gson mGson = new Gson();

    /**
     * 序列化某个object 为JSON
     */
    public static <T> String serialize(T object) {
        return mGson.toJson(object);
    }

    /**
     * 反序列化某个对象，将Json数据放入classOfT的定义中
     *
     * @param json     JSON字符串
     * @param classOfT 对象类型
     * @param <T>      对象类型
     * @return classOfT参数的实体
     * @throws JsonSyntaxException JSON数据与javaBean 数据不匹配
     */
    public static <T> T deserialize(String json, Class<T> classOfT)
            throws JsonSyntaxException {
        return mGson.fromJson(json, classOfT);
    }

    /**
     * 反序列化某个对象，将Json数据放入classOfT的定义中
     *
     * @param json     JSON对象
     * @param classOfT 对象类型
     * @param <T>      对象类型
     * @return classOfT参数的实体
     * @throws JsonSyntaxException JSON数据与javaBean 数据不匹配
     */
    public static <T> T deserialize(JsonObject json, Class<T> classOfT)
            throws JsonSyntaxException {
        return mGson.fromJson(json, classOfT);
    }

    /**
     * 反序列化泛型对象 如List
     */
    public static <T> T deserialize(String json, Type typeOfT)
            throws JsonSyntaxException {
        // Use this overload for generic targets such as List<T>, since a Class object loses the
        // type arguments.
        return mGson.fromJson(json, typeOfT);
    }
    /**
     * Exposes the same shared instance, so any settings stay consistent with the methods above.
     */
    public static Gson getGson(){return mGson;}
}
