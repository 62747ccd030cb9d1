/*
 * Opens the address selector's bottom dialog and answers its level-by-level requests from
 * RegionDataUtils. The provider remembers the last province the selector asked cities for, because
 * the county lookup needs it and the county request carries only the city id. Street requests are
 * answered with null, and the caller's listener receives the chosen address.
 */
package com.seltefen.oshoperuser.biz.views;

import android.content.Context;

import chihane.jdaddressselector.AddressProvider;
import chihane.jdaddressselector.BottomDialog;
import chihane.jdaddressselector.OnAddressSelectedListener;
import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

import com.seltefen.oshoperuser.biz.utils.RegionDataUtils;

/**
 * The address selector's bottom dialog fed with the stored region data (RegionDataUtils):
 * province, city, county; there is no street level, so the listener gets street null.
 */
public class AddressBottomDialog {

    public static void show(final Context context, OnAddressSelectedListener listener) {
        // Each call builds a new dialog and provider, so a remembered province never carries over
        // to the next address pick.
        BottomDialog dialog = new BottomDialog(context);
        dialog.setAddressProvider(new AddressProvider() {
            // getCountyList needs the province as well; the selector passes only the city.
            private int provinceId;

            @Override
            public void provideProvinces(AddressReceiver<Province> addressReceiver) {
                RegionDataUtils.getProvinceList(context, addressReceiver);
            }

            @Override
            public void provideCitiesWith(int provinceId, AddressReceiver<City> addressReceiver) {
                // The id is saved here because provideCountiesWith receives only the city id.
                this.provinceId = provinceId;
                RegionDataUtils.getCityList(context, provinceId, addressReceiver);
            }

            @Override
            public void provideCountiesWith(int cityId, AddressReceiver<County> addressReceiver) {
                // This uses the province from the last city request, so counties are correct only
                // when the selector asks for cities of a province before asking for its counties.
                RegionDataUtils.getCountyList(context, provinceId, cityId, addressReceiver);
            }

            @Override
            public void provideStreetsWith(int countyId, AddressReceiver<Street> addressReceiver) {
                // Sending null rather than a list ends the selection at the county level.
                addressReceiver.send(null);
            }
        });
        // The listener is attached before show, so a choice made in the dialog always reaches it.
        dialog.setOnAddressSelectedListener(listener);
        dialog.show();
    }
}
