/*
 * Collects user feedback: a type chosen from a Spinner, free text, and a phone number prefilled
 * with the stored user name, then sends them with ApiService.suggest. validate copies both text
 * fields into phoneNum and content and checks them in order, and submit runs only after it passes,
 * sending those fields together with typeId. A TextWatcher shows how many of 200 characters
 * remain. Every reply's message is toasted, and code 1000 closes the screen.
 */
package com.seltefen.oshoperuser.biz.ui.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltefen.base.ui.SeltefenActivity;
import com.seltefen.base.utils.CheckUtils;
import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.api.ApiService;
import com.seltefen.oshoperuser.base.widget.SHeader;
import com.seltefen.oshoperuser.beans.HttpResult;
import com.seltefen.oshoperuser.biz.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 用户反馈页面
 */

public class FeedBackActivity extends SeltefenActivity {


    @BindView(R.id.sHeader)
    SHeader sHeader;
    @BindView(R.id.feedBackTypeSpinner)
    Spinner feedBackTypeSpinner;
    @BindView(R.id.etNeeds)
    EditText etNeeds;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.activity_feed_back)
    RelativeLayout activityFeedBack;
    /**
     * -1 means no type has been chosen; the spinner listener sets the real value.
     */
    private int typeId = -1;//反馈类型
    /**
     * Filled only by validate, so submit must follow a successful validate.
     */
    private String phoneNum;
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        sHeader.setTitle("用户反馈");
        sHeader.setBackButton(R.drawable.os_icon_back_white, v -> {
            FeedBackActivity.this.finish();
        });
        etPhone.setText(UserUtils.getUser(this).getUserName());
        etNeeds.addTextChangedListener(new TextWatcher() {
            // Holds the latest text from onTextChanged, so afterTextChanged can count it.
            String str;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                str = s.toString();

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: 15 characters typed shows "185字".
                tvCount.setText(200 - str.length() + "字");
            }
        });
        List<String> list = new ArrayList<>();
        // Index 0 is the prompt entry rather than a real type; the selection listener maps it to
        // -1.
        list.add("反馈类型");
        list.add("功能意见");
        list.add("界面问题");
        list.add("流量问题");
        list.add("新需求");
        list.add("操作意见");
        list.add("其他");
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, list);
        //设置下拉框的样式(可以不设置，使用系统的样式)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //将适配器添加到下拉列表上
        feedBackTypeSpinner.setAdapter(adapter);
        feedBackTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Mapping: position 0 gives -1, positions 1 to 5 keep their own number, and 6
                // ("其他") gives 0; for example "新需求" at position 4 sends "4".
                if (position != 0) {
                    typeId = position;
                    if (position == 6) {
                        typeId = 0;
                    }
                } else {
                    typeId = -1;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @OnClick(R.id.btnSubmit)
    public void onClick() {
        if (validate()) {
            submit();
        }
    }

    private void submit() {
        showLoading();
        // The type goes as a string, so "其他" is sent as "0".
        ApiService.suggest(UserUtils.getUser(this).getUser_id(), phoneNum, content, typeId + "", new retrofit2.Callback<HttpResult<List>>() {
            @Override
            public void onResponse(Call<HttpResult<List>> call, Response<HttpResult<List>> response) {
                dismissLoading();
                Toast.makeText(FeedBackActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                if (response.body().getCode() == 1000) {
                    FeedBackActivity.this.finish();
                }

            }

            @Override
            public void onFailure(Call<HttpResult<List>> call, Throwable t) {
                dismissLoading();
                // Network failures dismiss the loading dialog and keep the screen open.
                Toast.makeText(FeedBackActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 验证是否合法
     */
    private boolean validate() {
        boolean valid = false;
        phoneNum = etPhone.getText().toString();
        content = etNeeds.getText().toString();
        // Checks run in order: content non-empty, phone accepted by CheckUtils.isMobileNO, then a
        // type chosen. Only the first failure is toasted, using the field's hint where there is
        // one.
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, etNeeds.getHint(), Toast.LENGTH_SHORT).show();
        } else if (!CheckUtils.isMobileNO(phoneNum)) {
            Toast.makeText(this, etPhone.getHint(), Toast.LENGTH_SHORT).show();
        } else if (typeId == -1) {
            Toast.makeText(this, "请选择反馈类型", Toast.LENGTH_SHORT).show();
        } else {
            valid = true;
        }
        return valid;
    }
}
