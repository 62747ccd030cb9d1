/*
 * Edits the count for one goods item: it inflates modify_count into itself, binds its buttons and
 * count field, and shows the item's current quantity as the field's hint. While the user types, a
 * toast warns whenever the text does not parse as a float. Cancel posts COUNTER_DISMISS. Submit
 * parses the typed text into the bean's updateCount, then posts COUNTER_DISMISS and the bean under
 * SHOPCART_GOODS_COUNT_CHANGED; if parsing fails it only shows the toast.
 */
package com.seltefen.oshoperuser.biz.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.beans.GoodsBean;

import org.simple.eventbus.EventBus;

public class GoodsCounterWidget extends LinearLayout {

    private GoodsBean mGoodsBean;

    public GoodsCounterWidget(Context context) {
        super(context);
        init();
    }

    public GoodsCounterWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GoodsCounterWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @BindView(R.id.btnMinus)
    ImageButton btnMinus;
    @BindView(R.id.etGoodsCount)
    EditText etGoodsCount;
    @BindView(R.id.btnPlus)
    ImageButton btnPlus;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    private String goodsCount = "";

    /**
     * Called by every constructor; the bound fields are null until ButterKnife.bind runs here.
     */
    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View rootView = inflater.inflate(R.layout.modify_count, this);
        ButterKnife.bind(this, rootView);

        etGoodsCount.addTextChangedListener(new TextWatcher() {
            // Holds the latest field content captured in onTextChanged, which afterTextChanged
            // then checks.
            String text = "0.000";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                text = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Float.valueOf throws on empty text too, so deleting every character also
                    // shows the toast.
                    Float.valueOf(text);
                } catch (NumberFormatException e) {
                    Toast.makeText(getContext(), "请输入合法的数量", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    public void setCount(String count) {
        this.goodsCount = count;
        // Sets the hint, not the text, so submitting without typing reads an empty string, fails
        // to parse and shows the toast.
        etGoodsCount.setHint(goodsCount);
    }

    @OnClick({R.id.btnCancel, R.id.btnSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                EventBus.getDefault().post(true, "COUNTER_DISMISS");
                break;
            case R.id.btnSubmit:
                try {
                    goodsCount = etGoodsCount.getText().toString();
                    // Requires setGoodsBean to have been called first. For example, "2.5" stores
                    // 2.5f in updateCount.
                    mGoodsBean.updateCount = Float.valueOf(goodsCount);
                    // Dismissal is posted before the change event, and neither is posted when
                    // parsing fails.
                    EventBus.getDefault().post(true, "COUNTER_DISMISS");
                    EventBus.getDefault().post(mGoodsBean, "SHOPCART_GOODS_COUNT_CHANGED");
                } catch (NumberFormatException e) {
                    Toast.makeText(getContext(), "请输入合法的数量", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


    public void setGoodsBean(GoodsBean shopCartBean) {
        this.mGoodsBean = shopCartBean;
        // The bean's quantity string becomes the field's hint through setCount.
        setCount(mGoodsBean.getQuantity());
    }


}
