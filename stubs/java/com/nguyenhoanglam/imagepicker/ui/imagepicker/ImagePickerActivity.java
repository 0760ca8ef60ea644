// Stand-in for the image picker library's picker screen: lists the image files on external
// storage with checkmarks (one or, when config.i, several) and a done button titled config.m that
// returns the picked files as "ImagePickerImages" with RESULT_OK.
package com.nguyenhoanglam.imagepicker.ui.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.nguyenhoanglam.imagepicker.model.Config;
import com.nguyenhoanglam.imagepicker.model.Image;

import java.io.File;
import java.util.ArrayList;

public class ImagePickerActivity extends Activity {
    public ListView list;
    public Button done;
    public final ArrayList<String> paths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Config config = getIntent().getParcelableExtra("ImagePickerConfig");
        // Gathers images by walking external storage folders directly, unlike the library's
        // picker, which gets its images from a MediaStore query.
        collect(Environment.getExternalStorageDirectory());
        list = new ListView(this);
        list.setChoiceMode(config.i ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(this, config.i ? android.R.layout.simple_list_item_multiple_choice : android.R.layout.simple_list_item_single_choice, paths));
        done = new Button(this);
        done.setText(config.m);
        done.setOnClickListener(v -> {
            ArrayList<Image> images = new ArrayList<>();
            for (int i = 0; i < paths.size(); i++) {
                if (list.isItemChecked(i)) {
                    images.add(new Image(paths.get(i)));
                }
            }
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("ImagePickerImages", images));
            finish();
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(done);
        root.addView(list);
        setContentView(root);
    }

    public void collect(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                collect(file);
            } else if (name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".gif")) {
                paths.add(file.getPath());
            }
        }
    }
}
