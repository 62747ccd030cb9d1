package com.seltefen.baidulib.utils;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.SDKInitializer;
import com.seltefen.baidulib.service.LocationService;

/**
 * Location工具类
 */
public class LocationUtils {

    /**
     * Created eagerly; the constructor is private, so getInstance always returns this one object.
     */
    private static LocationUtils instance = new LocationUtils();

    /**
     * Created on the first start call and reused by later start calls; stop drops it together
     * with the listeners registered on it, so the next start creates a new one.
     */
    private LocationService locationService;

    /**
     * 构造函数
     */
    private LocationUtils() {
    }

    public static LocationUtils getInstance() {
        return instance;
    }

    /**
     * 使用地图sdk前需先初始化
     *
     * @param context context
     */
    public static void sdkInit(Context context) {
        // Must run before any map SDK use.
        SDKInitializer.initialize(context);
    }

    public interface OnLocatedListener {

        /**
         * 最新定位
         *
         * @param isSuccess   是否定位成功
         * @param bdLocation  location
         */
        void onReceiveLocation(boolean isSuccess, BDLocation bdLocation);
    }

    /**
     * 再开定位
     *
     * @param onLocatedListener listener
     */
    public void start(final Context context, final OnLocatedListener onLocatedListener) {
        // -----------location config ------------
        getLocationService(context).registerListener(new BDLocationListener() {
            // Success means a non-null location whose type is not a server error; the location is
            // passed on even when success is false.
            @Override
            public void onReceiveLocation(BDLocation location) {
                //Receive Location
                onLocatedListener.onReceiveLocation(!(location == null || location.getLocType()
                        == BDLocation.TypeServerError), location);
            }

            @Override
            public void onConnectHotSpotMessage(String s, int i) {

            }
        });
        // The receiver call runs before the argument is evaluated, so locationService is already
        // set when read here. Each start registers another listener on the same service until stop.
        getLocationService(context).setLocationOption(locationService.getDefaultLocationClientOption());
        getLocationService(context).start();// 定位SDK
    }

    /**
     * 关闭定位
     */
    public void stop() {
        // Does nothing if start was never called.
        if (locationService != null) {
            locationService.stop();
            locationService = null;
        }
    }

    /**
     * 取得定位服务对象
     *
     * @param context 上下文
     * @return 定位服务对象LocationService
     */
    private LocationService getLocationService(Context context) {
        if (locationService == null) {
            locationService = new LocationService(context);
        }
        return locationService;
    }
}
