/*
 * Keeps one static list of observers shared by the whole process. On each connectivity broadcast
 * it asks the ConnectivityManager for the active network and calls either the connected or the
 * disconnected method of every registered observer.
 */
package com.ixvafen.muliao.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Connectivity changes, passed on to the registered observers. BaseApp registers it at start.
 */
public class NetStateReceiver extends BroadcastReceiver {
    private static final List<NetChangeObserver> observers = new ArrayList<>();

    public interface NetChangeObserver {
        void onNetConnected();

        void onNetDisConnect();
    }

    public static void registerObserver(NetChangeObserver observer) {
        // Null and repeated registrations are ignored, so each observer is called once per
        // broadcast.
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public static void removeRegisterObserver(NetChangeObserver observer) {
        observers.remove(observer);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and a missing active network both count as disconnected.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        // Iterates over a copy, so an observer may unregister itself during its callback without
        // causing a ConcurrentModificationException.
        for (NetChangeObserver observer : new ArrayList<>(observers)) {
            if (connected) {
                observer.onNetConnected();
            } else {
                observer.onNetDisConnect();
            }
        }
    }
}
