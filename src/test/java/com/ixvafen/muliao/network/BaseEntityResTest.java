package com.ixvafen.muliao.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.reflect.TypeToken;
import com.ixvafen.muliao.beans.UserBean;
import com.ixvafen.muliao.utils.JsonUtils;

import org.junit.Test;

public class BaseEntityResTest {

    @Test
    public void envelopeCarriesUserTokenAndError() {
        BaseEntityRes<UserBean> ok = JsonUtils.deserialize(
                "{\"code\":200,\"Token\":\"t1\",\"data\":{\"UserCode\":\"10001\",\"NickName\":\"小明\",\"Amount\":\"2.5\"}}",
                new TypeToken<BaseEntityRes<UserBean>>() { }.getType());
        assertEquals(200, ok.code);
        assertEquals("t1", ok.Token);
        assertEquals("10001", ok.data.UserCode);
        assertEquals("小明", ok.data.NickName);

        BaseEntityRes<UserBean> bad = JsonUtils.deserialize("{\"code\":500,\"error\":\"密码错误\"}",
                new TypeToken<BaseEntityRes<UserBean>>() { }.getType());
        assertEquals("密码错误", bad.error);
        assertNull(bad.data);
    }
}
