/*
 * Builds the home screen: onCreate resets the shared category lists in TalleViaApp, fills them by
 * parsing the app's JSON data file through loadCategories, and hands the filled list to a
 * ParentAdapter on a vertical RecyclerView. The two static lists stay index-aligned, with one
 * section and one title per category, so other screens can look a category up by position. Back
 * opens an exit prompt instead of finishing.
 */
package com.welvira.neon.drips.tallevia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.ExitDialog;
import app.gallery.CategoryItem;
import app.gallery.CategorySection;
import app.gallery.ParentAdapter;
import app.tallevia.TalleViaApp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Home screen: the effect categories read from the data file, one row of thumbnails per category.
 */
public class Act_Select_Theme extends Activity {
    public RecyclerView recyclerView;
    public ParentAdapter adapter;
    public ExitPrompt dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.act_select_theme);

        // Both lists are replaced before parsing, so recreating this screen never appends a second
        // copy of the categories.
        TalleViaApp.categories = new ArrayList<>();
        TalleViaApp.categoryTitles = new ArrayList<>();
        // A read or parse error is only logged; sections added before the failing one stay in the
        // lists, and the screen still shows them, or an empty list.
        try {
            loadCategories(TalleViaApp.readFileText(this, TalleViaApp.appFile.getAbsolutePath()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView_theme);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the same list object that loadCategories just filled.
        adapter = new ParentAdapter(this, TalleViaApp.categories);
        recyclerView.setAdapter(adapter);

        findViewById(R.id.btn_creation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Act_Select_Theme.this, Act_Pic_Creation.class));
            }
        });
    }

    /**
     * Data file: {"categories":[{"title":..,"items":[{..CategoryItem fields..}]}]}.
     */
    public static void loadCategories(String text) throws Exception {
        // name and imageUrl are required, and getString throws on either one missing, which aborts
        // the rest of the file; the other fields fall back to an empty string, false or 0. A
        // missing title throws after that category's items are parsed, so that section is not
        // added.
        JSONArray categories = new JSONObject(text).getJSONArray("categories");
        for (int i = 0; i < categories.length(); i++) {
            JSONObject category = categories.getJSONObject(i);
            JSONArray array = category.getJSONArray("items");
            ArrayList<CategoryItem> items = new ArrayList<>();
            for (int j = 0; j < array.length(); j++) {
                JSONObject o = array.getJSONObject(j);
                CategoryItem item = new CategoryItem();
                item.name = o.getString("name");
                item.imageUrl = o.getString("imageUrl");
                item.description = o.optString("description");
                item.isPro = o.optBoolean("isPro", false);
                item.categoryId = o.optString("categoryId");
                item.sortOrder = o.optInt("sortOrder");
                item.type = o.optInt("type");
                items.add(item);
            }
            String title = category.getString("title");
            // Section and title are added together, keeping both lists the same length with
            // matching indices.
            TalleViaApp.categories.add(new CategorySection(title, items));
            TalleViaApp.categoryTitles.add(title);
        }
    }

    @Override
    public void onBackPressed() {
        // A new prompt is created on each Back press rather than reusing the field.
        dialog = new ExitPrompt();
        dialog.show();
    }

    /**
     * Exit confirmation: YES finishes this screen, NO,THANKS dismisses the prompt.
     */
    public class ExitPrompt extends ExitDialog {
        public final Act_Select_Theme outer = Act_Select_Theme.this;

        public ExitPrompt() {
            super(Act_Select_Theme.this, "YES", "NO,THANKS", true);
        }
    }
}
