package com.seltefen.base.ui.widget.timer;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltefen.base.R;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * 倒计时组件
 */
public class SecondKillTimerView extends LinearLayout {

    private TextView tvTimer;
    private CountDownTimer countDownTimer;

    public SecondKillTimerView(Context context) {
        super(context);
        init();
    }

    public SecondKillTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public SecondKillTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SecondKillTimerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * 初始化组件
     */
    private void init() {
        // Inflated without a parent and then added as a child of this layout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.cat_time_counter, null);
        tvTimer = view.findViewById(R.id.tvTimer);
        addView(view);
    }

    /**
     * 填充数据
     *
     * @param millionTime 毫秒时间戳
     * @param pattern     时间格式化Pattern
     */
    public SecondKillTimerView buildTimer(long millionTime, final String pattern) {
        // Cancel the old timer so that rebuilding does not leave two timers writing to tvTimer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // millionTime is the length of the countdown in milliseconds, and it ticks every 1000 ms.
        countDownTimer = new CountDownTimer(millionTime, 1000) {
            @Override
            public void onTick(long millionTimeStamp) {
                // Remaining millis are a length, not a moment, so they are formatted in UTC: with
                // "mm:ss", 90000 ms shows "01:30" in every time zone.
                SimpleDateFormat format = new SimpleDateFormat(pattern);
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                tvTimer.setText(format.format(new Date(millionTimeStamp)));//将剩余毫秒数格式化为时间字符串
            }

            @Override
            public void onFinish() {
            }
        };
        return this;
    }

    public SecondKillTimerView buildTimer(Date date, final String pattern) {
        // The countdown runs from now until the given date.
        return buildTimer(date.getTime() - System.currentTimeMillis(), pattern);
    }

    /**
     * 启动倒计时
     */
    public void start() {
        // Does nothing before buildTimer; calling it again restarts the countdown from its full
        // length.
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The running countdown holds this view, so it ends when the view leaves its window.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDetachedFromWindow();
    }
}
