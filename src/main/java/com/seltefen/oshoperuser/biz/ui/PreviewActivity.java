/*
 * Shows a full-screen image preview that starts at a given index. onCreate sets up a header whose
 * back button finishes the activity, reads the start position and the image list from the intent,
 * and puts an SImagePreviewFragment into the container. The fragment factory is picked by the type
 * of the list's first element: drawable ids or path strings.
 */
package com.seltefen.oshoperuser.biz.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import com.seltefen.base.ui.SeltefenActivity;
import com.seltefen.image.SImagePreviewFragment;
import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.base.widget.SHeader;

import java.util.ArrayList;

/**
 * 大图浏览界面
 */
public class PreviewActivity extends SeltefenActivity {

    private SHeader sHeader;
    private FrameLayout container;

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);

        container = findViewById(R.id.container);
        sHeader = findViewById(R.id.sHeader);
        sHeader.setTitle("图片详情");
        sHeader.setBackButton(R.drawable.os_icon_back_white, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // A missing "position" extra starts the preview at index 0.
        int position = getIntent().getIntExtra("position", 0);
        ArrayList<String> pathList = getIntent().getStringArrayListExtra("pathList");
        // Starter puts drawable ids (Integers) under the same "pathList" key; its elements tell.
        Object first = pathList == null || pathList.isEmpty() ? null : ((ArrayList<?>) pathList).get(0);
        // Example: an extra holding drawable ids makes first an Integer, so the list is read again
        // as integers and the resource-id factory is used; a list of paths, an empty list or no
        // list gives null here.
        ArrayList<Integer> pathListResId = first instanceof Integer ? getIntent().getIntegerArrayListExtra("pathList") : null;
        SImagePreviewFragment fragment;
        // If no list is passed, pathList is null when it reaches the fragment.
        if (pathListResId != null) {
            fragment = SImagePreviewFragment.newResIdInstance(position, pathListResId);
        } else {
            fragment = SImagePreviewFragment.newInstance(position, pathList);
        }
        // Each onCreate replaces whatever is in the container with the new fragment.
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.container, fragment);
        fragmentTransaction.commit();
    }
}
