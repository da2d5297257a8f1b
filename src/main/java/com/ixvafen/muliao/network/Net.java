package com.ixvafen.muliao.network;

import com.ixvafen.muliao.utils.StringUtil;
import com.ixvafen.muliao.utils.UserUtil;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit access to the app's backend. The server address comes from the system property
 * "muliao.server" and defaults to the app's fixed address.
 */
public class Net {
    private static final String DEFAULT_SERVER = "http://203.0.113.10/";
    private static String builtFor;
    private static ApiService service;
    private static ApiService services;

    /** The server's base address, ending in "/". */
    public static String baseUrl() {
        String url = System.getProperty("muliao.server", DEFAULT_SERVER);
        return url.endsWith("/") ? url : url + "/";
    }

    /** For signed-in calls: each request carries the stored session token in the "Token" header. */
    public static ApiService getService() {
        build();
        return service;
    }

    /** For calls made before login (login, register, SMS code, password reset). */
    public static ApiService getServices() {
        build();
        return services;
    }

    private static synchronized void build() {
        String url = baseUrl();
        if (url.equals(builtFor)) {
            return;
        }
        OkHttpClient plain = new OkHttpClient();
        OkHttpClient signed = plain.newBuilder().addInterceptor(chain -> {
            Request.Builder request = chain.request().newBuilder();
            String token = UserUtil.getToken();
            if (!StringUtil.isEmpty(token)) {
                request.header("Token", token);
            }
            return chain.proceed(request.build());
        }).build();
        services = create(url, plain);
        service = create(url, signed);
        builtFor = url;
    }

    private static ApiService create(String url, OkHttpClient client) {
        return new Retrofit.Builder().baseUrl(url).client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(ApiService.class);
    }
}
