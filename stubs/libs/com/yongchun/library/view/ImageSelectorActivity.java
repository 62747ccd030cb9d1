// Stand-in for the yongchun image selector's com.yongchun.library.view.ImageSelectorActivity: lists the jpg/png files
// under the device's public Pictures folder and returns the chosen absolute paths under OUTPUT_LIST.
package com.yongchun.library.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ImageSelectorActivity extends Activity {
    public static final int REQUEST_IMAGE = 66;
    public static final int MODE_SINGLE = 2;
    public static final String OUTPUT_LIST = "outputList";
    private static final String EXTRA_MAX = "MaxSelectNum";
    private static final String EXTRA_MODE = "SelectMode";

    private final List<String> paths = new ArrayList<>();
    private ListView listView;
    private Button done;
    private int maxSelectNum;

    /** Camera, preview and crop are not offered; their flags are accepted and ignored. */
    public static void start(Activity activity, int maxSelectNum, int mode, boolean isShow, boolean enablePreview, boolean enableCrop) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra(EXTRA_MAX, maxSelectNum);
        intent.putExtra(EXTRA_MODE, mode);
        activity.startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxSelectNum = Math.max(1, getIntent().getIntExtra(EXTRA_MAX, 9));
        final boolean single = getIntent().getIntExtra(EXTRA_MODE, 1) == MODE_SINGLE;
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        Collections.sort(paths, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return Long.compare(new File(b).lastModified(), new File(a).lastModified());
            }
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        done = new Button(this);
        done.setVisibility(single ? View.GONE : View.VISIBLE);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> chosen = new ArrayList<>();
                for (int i = 0; i < paths.size(); i++) {
                    if (listView.isItemChecked(i)) {
                        chosen.add(paths.get(i));
                    }
                }
                if (!chosen.isEmpty()) {
                    finishWith(chosen);
                }
            }
        });
        root.addView(done);
        TextView empty = new TextView(this);
        empty.setText("没有图片");
        root.addView(empty);
        listView = new ListView(this);
        listView.setEmptyView(empty);
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        listView.setChoiceMode(single ? ListView.CHOICE_MODE_NONE : ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this,
                single ? android.R.layout.simple_list_item_1 : android.R.layout.simple_list_item_multiple_choice, paths));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (single) {
                    ArrayList<String> chosen = new ArrayList<>();
                    chosen.add(paths.get(position));
                    finishWith(chosen);
                } else if (listView.getCheckedItemCount() > maxSelectNum) {
                    listView.setItemChecked(position, false);
                    Toast.makeText(ImageSelectorActivity.this, "你最多可以选择" + maxSelectNum + "张图片", Toast.LENGTH_SHORT).show();
                }
                updateDone();
            }
        });
        updateDone();
        setContentView(root);
    }

    private void updateDone() {
        done.setText("完成(" + listView.getCheckedItemCount() + "/" + maxSelectNum + ")");
    }

    private void finishWith(ArrayList<String> chosen) {
        Intent data = new Intent();
        data.putExtra(OUTPUT_LIST, chosen);
        setResult(RESULT_OK, data);
        finish();
    }

    private void collect(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            String name = f.getName().toLowerCase();
            if (f.isDirectory()) {
                collect(f);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                paths.add(f.getAbsolutePath());
            }
        }
    }
}
