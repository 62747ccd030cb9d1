/*
 * A TextView that caps numeric text: any integer above 9 is shown as "9+", and every other text is
 * shown as given.
 */
package com.seltefen.oshoperuser.base.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

public class MsgNumTextView extends TextView {

    public MsgNumTextView(Context context) {
        super(context);
    }

    public MsgNumTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MsgNumTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MsgNumTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        try{
            // For example, "12" becomes "9+", while "9" and "-3" stay as they are. Non-numeric
            // text such as "abc" makes Integer.valueOf throw; the catch below logs it and shows
            // the text unchanged.
            if(text != null && Integer.valueOf(text.toString())>9){
                super.setText("9+",type);
            }else {
                super.setText(text, type);
            }
        }catch (NumberFormatException e){
            e.printStackTrace();
            super.setText(text, type);
        }

    }
}
