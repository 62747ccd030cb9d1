/*
 * Stores a tree of regions (provinces, their cities, their counties) as one JSON array in private
 * SharedPreferences and serves it to address pickers. addRegionData writes a whole list over the
 * old one, clearregionData resets it to an empty array, and getRegionData parses it back. The
 * province, city and county lookups each read the stored tree on the calling thread. They then
 * walk it on a new background thread and hand the converted list to the receiver from that thread.
 * getRegionsData instead flattens the whole tree into three nested lists whose indexes line up
 * with each other.
 */
package com.seltefen.oshoperuser.biz.utils;

import android.content.Context;
import android.content.SharedPreferences;

import chihane.jdaddressselector.AddressProvider;
import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.seltefen.oshoperuser.beans.RegionsBean;

import java.util.ArrayList;
import java.util.List;

public class RegionDataUtils {

    /**
     * Preferences file and key holding the serialized tree; every read and write in this class
     * goes through this one entry.
     */
    public final static String FILENAME = "seltefen_oshoperuser_region_data";
    public final static String KEY = "regionsData";

    public static List<RegionsBean> getRegionData(Context context) {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
        // The default "[]" parses to an empty list, so a store that was never written yields no
        // regions rather than an error.
        String jsonStr = sharedPreferences.getString(KEY, "[]");
        Gson gson = new Gson();
        List<RegionsBean> result;
        try {
            result = gson.fromJson(jsonStr, new TypeToken<List<RegionsBean>>() {
            }.getType());
        } catch (JsonSyntaxException exp) {
            // Malformed stored text is treated like no data, so callers always get a list to
            // iterate.
            result = new ArrayList<>();
        }
        return result;
    }

    public static void clearregionData(Context context) {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Writing "[]" rather than removing the key means the next read parses to an empty list.
        editor.putString(KEY, "[]");
        // commit writes synchronously, so a read right after this call already sees the empty
        // array.
        editor.commit();
    }

    public static void addRegionData(Context context, List<RegionsBean> data) {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        // Replaces the whole stored tree with data; nothing from the earlier entry is kept.
        editor.putString(KEY, gson.toJson(data));
        editor.commit();
    }

    public static void getProvinceList(final Context context, final AddressProvider.AddressReceiver receiver) {

        // The preferences read happens on the caller's thread before the worker starts; only the
        // conversion runs in the background.
        final List<RegionsBean> regionsBeanList = getRegionData(context);

        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Province> result = new ArrayList<>();
                Province province;
                for (RegionsBean regionsBean : regionsBeanList) {
                    province = new Province();
                    // Stored ids are strings and are parsed to ints here, so the receiver gets
                    // numeric ids.
                    province.id = Integer.valueOf(regionsBean.getId());
                    province.name = regionsBean.getValue();
                    result.add(province);
                }
                // send runs on this worker thread, not on the main thread.
                receiver.send(result);
            }
        }).start();
    }

    public static void getCityList(Context context, final int provinceId, final AddressProvider.AddressReceiver receiver) {

        final List<RegionsBean> regionsBeanList = getRegionData(context);

        new Thread(new Runnable() {
            @Override
            public void run() {
                List<City> result = new ArrayList<>();
                City city;
                for (RegionsBean regionsBean : regionsBeanList) {
                    // Ids are matched as strings, so provinceId 11 matches a stored id of "11".
                    // The break stops at the first match, and an id that matches no province
                    // yields an empty list.
                    if (regionsBean.getId().equals(String.valueOf(provinceId))) {
                        for (RegionsBean regionsBean2 : regionsBean.getChildren()) {
                            city = new City();
                            city.id = Integer.valueOf(regionsBean2.getId());
                            city.name = regionsBean2.getValue();
                            result.add(city);
                        }
                        break;
                    }
                }
                receiver.send(result);
            }
        }).start();
    }

    /**
     * Outputs parallel nested lists: city list i holds the cities of province i, and county list
     * i, j holds the counties of city j in province i. For example, if the first province has 3
     * cities, outputCityData.get(0) has 3 entries and outputCoutyData.get(0) has 3 inner lists.
     */
    public static void getRegionsData(Context context, final AddressDataProvider receiver) {

        final List<RegionsBean> regionsBeanList = getRegionData(context);

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The stored province list is passed on as is, so its order sets the first index
                // of both nested outputs.
                List<RegionsBean> configProvinceData = regionsBeanList;
                List<List<RegionsBean>> outputCityData = new ArrayList<>();
                List<List<List<RegionsBean>>> outputCoutyData = new ArrayList<>();

                for (RegionsBean regionsBean : configProvinceData) {

                    List<RegionsBean> configCityList = new ArrayList<>();
                    List<List<RegionsBean>> configCoutyList = new ArrayList<>();

                    for (RegionsBean regionsBeanCity : regionsBean.getChildren()) {
                        List<RegionsBean> cityCoutyList = new ArrayList<>();

                        configCityList.add(regionsBeanCity);

                        if (regionsBeanCity.getChildren() != null &&
                                regionsBeanCity.getChildren().size() != 0) {
                            for (RegionsBean regionsBeanCouty : regionsBeanCity.getChildren()) {
                                cityCoutyList.add(regionsBeanCouty);
                            }
                        } else {
                            // placeholder so every city has at least one county entry
                            cityCoutyList.add(new RegionsBean());
                        }

                        configCoutyList.add(cityCoutyList);
                    }

                    // Added once per province, keeping both outer lists the same length as the
                    // province list.
                    outputCityData.add(configCityList);
                    outputCoutyData.add(configCoutyList);

                }
                // Like the other lookups, this send happens on the background thread.
                receiver.send(configProvinceData, outputCityData, outputCoutyData);
            }
        }).start();
    }


    public static void getCountyList(
            Context context,
            final int provinceId,
            final int cityId,
            final AddressProvider.AddressReceiver receiver) {

        final List<RegionsBean> regionsBeanList = getRegionData(context);

        new Thread(new Runnable() {
            @Override
            public void run() {
                List<County> result = new ArrayList<>();
                County county;
                for (RegionsBean regionsBean : regionsBeanList) {
                    // The outer break ends the search after the first matching province, even when
                    // no city inside it matches; in that case the result is an empty list.
                    if (regionsBean.getId().equals(String.valueOf(provinceId))) {
                        for (RegionsBean regionsBean2 : regionsBean.getChildren()) {
                            // A city with null children has no counties, as in the method above.
                            if (regionsBean2.getId().equals(String.valueOf(cityId)) && regionsBean2.getChildren() != null) {
                                for (RegionsBean regionsBean3 : regionsBean2.getChildren()) {
                                    county = new County();
                                    county.id = Integer.valueOf(regionsBean3.getId());
                                    county.name = regionsBean3.getValue();
                                    result.add(county);
                                }
                                // Stops at the first city with a matching id and non-null
                                // children.
                                break;
                            }
                        }
                        break;
                    }
                }
                receiver.send(result);
            }
        }).start();
    }

    /**
     * Receives the three parallel lists built by getRegionsData.
     */
    public interface AddressDataProvider {
        void send(List<RegionsBean> configProvinceData,
                  List<List<RegionsBean>> configCityData,
                  List<List<List<RegionsBean>>> configCoutyData);
    }
}
