/*
 * Runs in one of two modes, chosen by whether the intent carries "lat". Pick mode takes one
 * location fix and then searches for places nearby. Show mode skips locating and searches around
 * the given point. Both modes land in onPoiSearched, which keeps the raw PoiItems in poiItems and
 * gives the adapter a parallel list of name and address beans, so adapter row i matches
 * poiItems.get(i). The send button, the tick handling and the result exist only in pick mode.
 */
package com.ixvafen.muliao.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.ixvafen.muliao.R;
import com.ixvafen.muliao.adapter.LocationAdapter;
import com.ixvafen.muliao.base.BaseAdapter;
import com.ixvafen.muliao.base.ToolBarActivity;
import com.ixvafen.muliao.base.WeiZhiBean;
import com.ixvafen.muliao.presenter.MapPresenter;

import java.util.ArrayList;

/**
 * 位置. From the chat's "位置" ("from"="locationAction") it lists the places near the current fix;
 * the ticked one is sent back with result 23. Started with "lat"/"lng" (a location bubble) it
 * shows that point and the places around it.
 */
public class SendLocationActivity extends ToolBarActivity<MapPresenter> implements PoiSearch.OnPoiSearchListener {
    private TextView tv_location;
    private LocationAdapter adapter;
    /**
     * Replaced on each successful search. send() indexes it with adapter positions, so it must
     * stay aligned with adapter.mData.
     */
    private ArrayList<PoiItem> poiItems = new ArrayList<>();
    private AMapLocationClient mLocationClient;
    /**
     * Filled from the fix and returned with the chosen place. They stay null in show mode or when
     * locating fails.
     */
    private String province, city, district;

    @Override
    public MapPresenter createPresenter() {
        return new MapPresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_send_location;
    }

    @Override
    protected String provideTitle() {
        return "位置";
    }

    @Override
    protected String provideButton() {
        // No send button when only a point is shown.
        return isShowMode() ? null : "发送";
    }

    private boolean isShowMode() {
        return getIntent().hasExtra("lat");
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        tv_location = findViewById(R.id.tv_location);
        RecyclerView recyclerView = findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LocationAdapter(getContext());
        recyclerView.setAdapter(adapter);
        if (isShowMode()) {
            double lat = getIntent().getDoubleExtra("lat", 0);
            double lng = getIntent().getDoubleExtra("lng", 0);
            // Until the search answers, the label shows the raw coordinates, for example
            // "31.2、121.4". The nearest place's title is later put on the line above them.
            tv_location.setText(lat + "、" + lng);
            // No city is known in show mode, so an empty one is passed.
            searchAround(lat, lng, "");
            return;
        }
        // Single choice: the tapped place gets the tick.
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Every row is set to false except the tapped position, which keeps exactly one
                // tick.
                for (int i = 0; i < adapter.mData.size(); i++) {
                    adapter.mData.get(i).isSelect = i == position;
                }
                adapter.notifyDataSetChanged();
            }
        });
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        // Created only in pick mode, with the application context. onDestroy stops it.
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // On a null fix or an error code, a toast shows and no search runs, so the list
                // stays empty.
                if (location == null || location.getErrorCode() != 0) {
                    toast(location == null ? "定位失败" : location.getErrorInfo());
                    return;
                }
                province = location.getProvince();
                city = location.getCity();
                district = location.getDistrict();
                tv_location.setText(location.getAddress());
                searchAround(location.getLatitude(), location.getLongitude(), city);
            }
        });
        AMapLocationClientOption option = new AMapLocationClientOption();
        // A single fix is requested, so the list is built once and not rebuilt as the user moves.
        option.setOnceLocation(true);
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationClient.setLocationOption(option);
        mLocationClient.startLocation();
    }

    private void searchAround(double lat, double lng, String city) {
        // An empty keyword and type ask for places of any kind within the bound: up to 30, from
        // the first page.
        PoiSearch.Query query = new PoiSearch.Query("", "", city);
        query.setPageSize(30);
        query.setPageNum(0);
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        // The radius is 5000 meters, and true sorts the results by distance. As a result item 0 is
        // the nearest place, which onPoiSearched relies on.
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(lat, lng), 5000, true));
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int code) {
        // Any code other than 1000 is dropped silently, and the list keeps what it had.
        if (code != 1000) return;
        poiItems = new ArrayList<>(poiResult.getPois());
        ArrayList<WeiZhiBean> list = new ArrayList<>();
        for (PoiItem item : poiItems) {
            WeiZhiBean bean = new WeiZhiBean();
            bean.name = item.getTitle();
            bean.address = item.getSnippet();
            list.add(bean);
        }
        // In show mode the nearest place names the point.
        if (isShowMode() && !poiItems.isEmpty()) {
            tv_location.setText(poiItems.get(0).getTitle() + "\n" + tv_location.getText());
        } else if (!list.isEmpty()) {
            // Pick mode ticks the nearest place in advance, so Send works without a tap.
            list.get(0).isSelect = true;
        }
        adapter.addDatas(list, 1);
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int code) {
    }

    private void send() {
        // The first ticked row is used, and its index reads the matching PoiItem for the
        // coordinates and title.
        for (int i = 0; i < adapter.mData.size(); i++) {
            if (adapter.mData.get(i).isSelect) {
                PoiItem item = poiItems.get(i);
                double lat = item.getLatLonPoint().getLatitude();
                double lng = item.getLatLonPoint().getLongitude();
                // The result code is ChatActivity's location code, not RESULT_OK. locuri is a geo
                // URI, for example "geo:31.2,121.4".
                setResult(ChatActivity.REQUEST_CODE_LOCATION, new Intent()
                        .putExtra("latitude", lat).putExtra("longitude", lng)
                        .putExtra("address", item.getTitle())
                        .putExtra("province", province).putExtra("city", city).putExtra("district", district)
                        .putExtra("locuri", "geo:" + lat + "," + lng));
                finish();
                return;
            }
        }
        toast("请选择位置");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null in show mode, where no client is created.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }
}
