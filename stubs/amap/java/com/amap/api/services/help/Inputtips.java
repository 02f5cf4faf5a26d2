// Stand-in for the AMap search SDK: answers tips from the place list amap/places.json on the class
// path: places whose name contains the keyword, within the query's city ("西安" matches "西安市").
// The answer (code 1000) is posted to the main thread.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    /**
     * Reads and filters on the calling thread with no network request, unlike AMap, which queries
     * its service in the background.
     */
    public void requestInputtipsAsyn() {
        Tip[] places = new Gson().fromJson(new InputStreamReader(
                Inputtips.class.getClassLoader().getResourceAsStream("amap/places.json"), StandardCharsets.UTF_8), Tip[].class);
        String city = cityName(query.city);
        final List<Tip> tips = new ArrayList<>();
        for (Tip place : places) {
            if (place.getName().contains(query.keyword) && (city.isEmpty() || city.equals(cityName(place.city)))) {
                tips.add(place);
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onGetInputtips(tips, 1000);
            }
        });
    }

    private static String cityName(String city) {
        return city == null ? "" : city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
    }
}
