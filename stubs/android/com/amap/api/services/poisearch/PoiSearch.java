// Stand-in for AMap POI search (com.amap.api.services): a map server, not rebuilt.
// Searches the stand-in place list (Places) by keyword, city and distance inside the bound, and
// answers on the main thread with code 1000.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
    public static final int CODE_OK = 1000;
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword;
        private final String city;
        private int pageSize = 20;
        private int pageNum;

        /**
         * The type argument is dropped here, so results are never filtered by category, unlike
         * AMap, whose query narrows results to the given POI type.
         */
        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /** Pages count from 0. */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;
        private final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean distanceSort) {
            this.center = center;
            this.radius = radiusInMeters;
            this.distanceSort = distanceSort;
        }
    }

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        // The search runs on the calling thread before anything is posted, whereas AMap's
        // searchPOIAsyn queries its server away from the caller; only the callback is deferred
        // here.
        final PoiResult result = new PoiResult(search());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onPoiSearched(result, CODE_OK);
            }
        });
    }

    private ArrayList<PoiItem> search() {
        List<Places.Place> found = new ArrayList<>();
        for (Places.Place p : Places.all()) {
            String kw = query.keyword == null ? "" : query.keyword.trim();
            if (!kw.isEmpty() && !p.name.contains(kw) && !p.address().contains(kw)) continue;
            if (bound != null) {
                if (distance(p) > bound.radius) continue;
            } else if (query.city != null && !query.city.isEmpty() && !p.city.startsWith(query.city.replace("市", ""))) {
                continue;
            }
            found.add(p);
        }
        if (bound != null && bound.distanceSort) {
            Collections.sort(found, new Comparator<Places.Place>() {
                @Override
                public int compare(Places.Place a, Places.Place b) {
                    return Double.compare(distance(a), distance(b));
                }
            });
        }
        ArrayList<PoiItem> page = new ArrayList<>();
        int size = Math.max(query.pageSize, 1);
        for (int i = Math.max(query.pageNum, 0) * size; i < found.size() && page.size() < size; i++) {
            Places.Place p = found.get(i);
            page.add(new PoiItem(new LatLonPoint(p.lat, p.lng), p.name, p.address()));
        }
        return page;
    }

    private double distance(Places.Place p) {
        return Places.distance(bound.center.getLatitude(), bound.center.getLongitude(), p.lat, p.lng);
    }
}
