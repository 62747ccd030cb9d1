// Stand-in for the JD address selector's chihane.jdaddressselector.BottomDialog: an AddressSelector in a dialog at the
// bottom of the screen that closes once an address is chosen.
package chihane.jdaddressselector;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

public class BottomDialog extends Dialog {
    private final AddressSelector selector;

    public BottomDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        selector = new AddressSelector(context);
        setContentView(selector.getView());
    }

    public void setAddressProvider(AddressProvider addressProvider) {
        selector.setAddressProvider(addressProvider);
    }

    public void setOnAddressSelectedListener(final OnAddressSelectedListener listener) {
        selector.setOnAddressSelectedListener(new OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(Province province, City city, County county, Street street) {
                // Here the dialog dismisses itself before the listener runs; the library's
                // BottomDialog passes the listener straight to its selector and stays open.
                dismiss();
                listener.onAddressSelected(province, city, county, street);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
