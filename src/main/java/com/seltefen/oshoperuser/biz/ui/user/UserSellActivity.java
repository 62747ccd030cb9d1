/*
 * Lets the user choose a sale type from a spinner, posts the choice on the EventBus tag
 * USER_SELL_TYPE, and closes. The spinner first preselects the value passed in, and the selection
 * listener is attached one second later, so the preselection does not send a result and end the
 * screen.
 */
package com.seltefen.oshoperuser.biz.ui.user;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltefen.base.ui.SeltefenActivity;
import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.base.widget.SHeader;

import org.simple.eventbus.EventBus;

public class UserSellActivity extends SeltefenActivity {

    @BindView(R.id.sHeader)
    SHeader sHeader;
    @BindView(R.id.spSellType)
    Spinner spSellType;

    private String[] mItems;
    private int sellType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_sell);
        ButterKnife.bind(this);

        initView();

        // The starting intent must carry extras; a missing "sellType" key reads as "".
        String sellTypeStr = getIntent().getExtras().getString("sellType", "");

        // An empty value selects the prompt item and "1" or "2" selects the matching entry; a
        // non-numeric value throws, which is caught, and the spinner keeps its default selection.
        try {
            if (TextUtils.isEmpty(sellTypeStr))
                spSellType.setSelection(0);
            else
                spSellType.setSelection(Integer.valueOf(sellTypeStr));
        } catch (Exception e) {
            e.printStackTrace();
        }

        //延迟开启监听，避免setSelection触发回调而结束activity
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initSpinner();
            }
        }, 1000);
    }

    private void initSpinner() {
        spSellType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Position 0 is the prompt and is sent as -1; picking the entry at position 2
                // sends 2, which UserInfoActivity stores as "2".
                if (pos != 0)
                    sellType = pos;
                else
                    sellType = -1;

                EventBus.getDefault().post(sellType, "USER_SELL_TYPE");

                finish();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    private void initView() {
        sHeader.setBackButton(R.drawable.os_icon_back_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        sHeader.setTitle("经销类型");

        spSellType.setOnItemSelectedListener(null);
        // Array order fixes the codes: positions 1 and 2 match the sell values "1" and "2" that
        // UserInfoActivity labels.
        mItems = new String[]{"请选择经销类型", "终端", "经销商"};

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, mItems);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spSellType.setAdapter(adapter);
    }

}
