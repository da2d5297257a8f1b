/*
 * Parses a list of provinces from the app's assets with Gson on a background thread, then builds
 * and shows an AddressPicker on the main thread. A picked address is written into the TextView
 * first and then passed to the optional extra listener.
 */
package com.ixvafen.muliao.wheel;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.util.List;

/**
 * Reads the area list (assets/city.json) off the main thread, then shows an AddressPicker. The
 * picked address is shown in the given TextView at once.
 */
public class AddressInitTask extends AsyncTask<String, Void, List<AddressPicker.Province>> {
    private final Activity activity;
    private final boolean hideCounty;
    private final TextView textView;
    private AddressPicker.OnAddressPickListener listener;

    public AddressInitTask(Activity activity, boolean hideCounty, TextView textView) {
        this.activity = activity;
        this.hideCounty = hideCounty;
        this.textView = textView;
    }

    public void setListener(AddressPicker.OnAddressPickListener listener) {
        this.listener = listener;
    }

    @Override
    protected List<AddressPicker.Province> doInBackground(String... params) {
        try (InputStreamReader in = new InputStreamReader(activity.getAssets().open("city.json"), "UTF-8")) {
            return new Gson().fromJson(in, new TypeToken<List<AddressPicker.Province>>() {
            }.getType());
        } catch (Exception e) {
            // Any read or parse failure yields null, which onPostExecute treats like an empty
            // list: no picker appears and no error is shown.
            return null;
        }
    }

    @Override
    protected void onPostExecute(List<AddressPicker.Province> data) {
        // A finishing activity is skipped, so no dialog is shown on a window that is going away.
        if (data == null || data.isEmpty() || activity.isFinishing()) return;
        AddressPicker picker = new AddressPicker(activity, data);
        picker.setHideCounty(hideCounty);
        picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
            @Override
            public void onAddressPicked(String province, String city, String county) {
                // Example: province A, city B and county null (counties hidden) show as AB.
                textView.setText(province + city + (county == null ? "" : county));
                // The field is read at pick time, so setListener may be called any time before the
                // user confirms.
                if (listener != null) listener.onAddressPicked(province, city, county);
            }
        });
        picker.show();
    }
}
