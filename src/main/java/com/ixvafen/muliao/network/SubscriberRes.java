package com.ixvafen.muliao.network;

import android.content.Context;
import android.view.View;

import com.ixvafen.muliao.base.BaseApp;
import com.ixvafen.muliao.utils.StringUtil;
import com.ixvafen.muliao.utils.ToolsUtils;
import com.ixvafen.muliao.utils.UserUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the call as soon as it is made. Code 200 hands data to onSuccess; any other answer shows
 * the server's error (else its message) and calls completeDialog, as does a network failure.
 * A Token in the answer replaces the stored one.
 */
public abstract class SubscriberRes<T> implements Callback<BaseEntityRes<T>> {
    protected View rootView;

    public SubscriberRes(View rootView, Call<BaseEntityRes<T>> call) {
        this.rootView = rootView;
        call.enqueue(this);
    }

    public abstract void onSuccess(T data);

    /** Called when the request did not succeed; screens close their loading dialog here. */
    public void completeDialog() {
    }

    @Override
    public void onResponse(Call<BaseEntityRes<T>> call, Response<BaseEntityRes<T>> response) {
        BaseEntityRes<T> body = response.body();
        if (body == null) {
            show("服务器异常(" + response.code() + ")");
            completeDialog();
            return;
        }
        if (!StringUtil.isEmpty(body.Token)) {
            UserUtil.setToken(body.Token);
        }
        if (body.code == 200) {
            onSuccess(body.data);
        } else {
            show(!StringUtil.isEmpty(body.error) ? body.error : body.message);
            completeDialog();
        }
    }

    @Override
    public void onFailure(Call<BaseEntityRes<T>> call, Throwable t) {
        show("网络连接失败，请检查网络");
        completeDialog();
    }

    private void show(String msg) {
        if (StringUtil.isEmpty(msg)) {
            return;
        }
        Context context = rootView != null ? rootView.getContext() : BaseApp.getContext();
        ToolsUtils.toast(context, msg);
    }
}
