/*
 * A one-field edit screen: the header and hint come from the "title" extra, and the field starts
 * with the "content" extra. Save trims the text, posts it on the event bus under
 * MODIFY_CONTENT_RESULT and finishes. Whoever opened the screen must be subscribed to that tag,
 * because no activity result is set. Back finishes without posting anything.
 */
package com.seltefen.oshoperuser.biz.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltefen.base.ui.SeltefenActivity;
import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.base.widget.SHeader;

import org.simple.eventbus.EventBus;

/**
 * Edits one text field of the profile. Extras: "title" (the field's label, e.g. "姓名") and
 * "content" (its current value). Saving posts the text under MODIFY_CONTENT_RESULT and closes.
 */
public class ModifyContentActivity extends SeltefenActivity {

    @BindView(R.id.sHeader)
    SHeader sHeader;
    @BindView(R.id.etContent)
    EditText etContent;

    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_content);
        ButterKnife.bind(this);
        title = getIntent().getStringExtra("title");
        String content = getIntent().getStringExtra("content");
        sHeader.setTitle(title);
        sHeader.setBackButton(R.drawable.os_icon_back_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The hint is built from the label; for example, "姓名" gives "请输入姓名".
        etContent.setHint("请输入" + title);
        if (content != null) {
            etContent.setText(content);
            // The cursor is placed after the existing text so that typing appends to it.
            etContent.setSelection(content.length());
        }
    }

    @OnClick(R.id.btnSubmit)
    public void onClick() {
        // Only leading and trailing spaces are cut; an empty result is still posted.
        String text = etContent.getText().toString().trim();
        // The post happens before finish, so a subscriber receives the value while this screen is
        // still open.
        EventBus.getDefault().post(text, "MODIFY_CONTENT_RESULT");
        finish();
    }
}
