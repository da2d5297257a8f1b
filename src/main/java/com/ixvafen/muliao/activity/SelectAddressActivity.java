/*
 * Lets the user pick an address from places near the device. initAllMembersView starts an AMap
 * location request. A successful fix fills the static lat, lng, place and city fields, stops the
 * client and calls doSearchQuery. That runs a nearby POI search around the fix, and onPoiSearched
 * turns the results into list rows with a click handler that returns the tapped place's name to
 * the caller. The static fields are shared by every instance and keep the last fix after this
 * screen closes.
 */
package com.ixvafen.muliao.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.ixvafen.muliao.R;
import com.ixvafen.muliao.adapter.PlaceAdapter;
import com.ixvafen.muliao.base.BaseAdapter;
import com.ixvafen.muliao.base.BasePresenter;
import com.ixvafen.muliao.base.ToolBarActivity;
import com.ixvafen.muliao.beans.Place;

import java.util.ArrayList;

public class SelectAddressActivity extends ToolBarActivity implements PoiSearch.OnPoiSearchListener {
    @Bind(R.id.recycle_view)
    RecyclerView recyclerview;

    PlaceAdapter placeAdapter;
    /**
     * Holds the Place rows from the latest handled search. Click positions index into it, so it
     * must stay in the same order as the adapter's data.
     */
    ArrayList<Place> placeArrayList=new ArrayList<>();
    public static double lat;
    public static double lng;
    public static String place;
    public static String city;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_selectaddress;
    }
    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();


        mLocationListener = new AMapLocationListener() {

            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                // Error code 0 marks a usable fix. A null or failed result changes no fields and
                // starts no search.
                if (null != amapLocation && amapLocation.getErrorCode() == 0) {
                    //可在其中解析amapLocation获取相应内容。
                    amapLocation.getLocationType();
                    lat = amapLocation.getLatitude();
                    lng = amapLocation.getLongitude();

                    amapLocation.getAccuracy();
                    place = amapLocation.getAddress();
                    city = amapLocation.getCity();
                    // Stopping before the search keeps later fixes from firing repeated searches.
                    mLocationClient.stopLocation();//停止定位
                    doSearchQuery();
                }
            }
        };

        //声明AMapLocationClient类对象
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位监听
        mLocationClient.setLocationListener(mLocationListener);


        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位参数
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);


        //启动定位，首次定位成功后在回调中停止
        mLocationClient.startLocation();
    }


    protected String provideTitle() {
        return "选择位置";
    }

    protected String provideButton() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // closed before a good fix: stop locating for this screen
        mLocationClient.stopLocation();
    }


    protected void doSearchQuery() {
        // The keyword and type are empty and the region is the city of the fix, so the search
        // bound set below is what narrows the results. Results arrive in onPoiSearched through the
        // listener registered on this activity.
        PoiSearch.Query query = new PoiSearch.Query("", "", city);
        query.setPageSize(30);

        query.setPageNum(0);
        LatLonPoint lp = new LatLonPoint(lat, lng);

        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);

        // With 5000, the search covers a 5 km circle centred on the latest fix.
        poiSearch.setBound(new PoiSearch.SearchBound(lp, 5000, true));//设置周边搜索的中心点以及半径

        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int code) {
        // Only code 1000 is handled. For any other code the list and the adapter shown on screen
        // stay as they were.
        if (code == 1000) {
            placeArrayList.clear();
            for (int j = 0; j < poiResult.getPois().size(); j++) {
                PoiItem poiItem = poiResult.getPois().get(j);

                // Coordinates become text by appending an empty string, so latitude 39.9 becomes
                // "39.9". Every row is tagged with the city of the device's fix, not a city taken
                // from the POI.
                Place place = new Place(poiItem.getLatLonPoint().getLatitude() + "", poiItem.getLatLonPoint().getLongitude() + "", poiItem.getTitle(), poiItem.getSnippet() + "",city );
                placeArrayList.add(place);
            }
            // A fresh adapter per result means the list shows exactly this result's rows, in
            // result order.
            placeAdapter=new PlaceAdapter(getContext());
            placeAdapter.mData.addAll(placeArrayList);
            recyclerview.setAdapter(placeAdapter);
            recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
            placeAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The position is valid for placeArrayList because the adapter was filled from
                    // the same list in the same order.
                    toast(placeArrayList.get(position).aname);
                    // Reusing the launching intent means the caller gets back its own original
                    // extras plus the address.
                    Intent intent=getIntent();
                    intent.putExtra("address", placeArrayList.get(position).aname);
                    setResult(RESULT_OK,intent);
                    finish();
                }
            });
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int code) {

    }

    /**
     * Assigned in initAllMembersView. onDestroy calls stopLocation on it, so it relies on
     * initAllMembersView having run first.
     */
    public AMapLocationClient mLocationClient;
    //声明定位回调监听器

    public AMapLocationListener mLocationListener;

    //声明AMapLocationClientOption对象

    public AMapLocationClientOption mLocationOption = null;
}
