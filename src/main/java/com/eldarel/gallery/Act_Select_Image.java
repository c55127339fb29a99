/*
 * Runs a one-photo picker over the albums held in GlobalAppData. onCreate empties any earlier
 * selection, loads the albums and wires three lists together. Picking a folder refills the grid
 * through showFolder and closes the folder panel. Taps in the grid or the tray redraw the other
 * list so both reflect the shared selection. Done needs at least one chosen photo and returns the
 * first one's imagePath under "imgUrl" with RESULT_OK. Back closes an open folder panel before it
 * leaves the activity.
 */
package com.eldarel.gallery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.picker.FolderAdapter;
import app.picker.ImageAdapter;
import app.picker.ImageData;
import app.picker.OnItemClickListener;
import app.picker.SelectedImageAdapter;

import com.welvira.neon.drips.tallevia.R;

import java.util.ArrayList;

/**
 * Photo picker: folders in a sliding panel, the selected folder's photos in a grid and the chosen
 * photo in a tray; Done returns its path as "imgUrl".
 */
public class Act_Select_Image extends Activity {
    /**
     * Photos of the selected folder, read by ImageAdapter.
     */
    public static ArrayList<Object> imageList = new ArrayList<>();
    public boolean minimumImagesRequired = false;
    public GlobalAppData appData;
    public VerticalSlidingPanel folderPanel;
    public ExpandIconView expandIcon;
    public TextView folderTitle;
    public EmptyRecyclerView imageRecyclerView;
    public FolderAdapter folderAdapter;
    public ImageAdapter imageAdapter;
    public SelectedImageAdapter selectedAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call and the flags come
        // first.
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.act_select_image);

        appData = GlobalAppData.instance;
        // Clearing the shared selection first means Done cannot return a photo picked in an
        // earlier visit to this screen.
        appData.images.clear();
        appData.loadAlbums();

        folderPanel = (VerticalSlidingPanel) findViewById(R.id.folder_panel);
        expandIcon = (ExpandIconView) findViewById(R.id.expand_icon);
        expandIcon.fraction = 0f;
        expandIcon.setExpanded(false);
        folderTitle = (TextView) findViewById(R.id.txt_folder_name);

        // The list starts empty, so the grid's empty view shows until showFolder fills it from a
        // folder.
        imageList = new ArrayList<>();
        imageAdapter = new ImageAdapter(this);
        // A grid tap only refreshes the tray's adapter, so the tray redraws after each pick.
        imageAdapter.listener = new OnItemClickListener<Object>() {
            @Override
            public void onItemClick(View view, Object o) {
                selectedAdapter.notifyDataSetChanged();
            }
        };
        imageRecyclerView = (EmptyRecyclerView) findViewById(R.id.rv_images);
        imageRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        imageRecyclerView.setEmptyView(findViewById(R.id.list_empty));

        // With no albums there is no folder list, showFolder never runs, and only the empty view
        // is shown.
        if (!appData.imagesByBucket.isEmpty()) {
            folderAdapter = new FolderAdapter(this);
            folderAdapter.listener = new OnItemClickListener<Object>() {
                @Override
                public void onItemClick(View view, Object o) {
                    showFolder();
                    setPanelExpanded(false);
                }
            };
            RecyclerView folderRecyclerView = (RecyclerView) findViewById(R.id.rv_folders);
            folderRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            folderRecyclerView.setAdapter(folderAdapter);
            // This must follow the creation of imageAdapter and the lookup of folderTitle, since
            // showFolder uses both.
            showFolder();
        }
        imageRecyclerView.setAdapter(imageAdapter);

        selectedAdapter = new SelectedImageAdapter(this);
        // A tray tap refreshes the grid the same way a grid tap refreshes the tray.
        selectedAdapter.listener = new OnItemClickListener<Object>() {
            @Override
            public void onItemClick(View view, Object o) {
                imageAdapter.notifyDataSetChanged();
            }
        };
        RecyclerView selectedRecyclerView = (RecyclerView) findViewById(R.id.rv_selected);
        selectedRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        selectedRecyclerView.setAdapter(selectedAdapter);

        findViewById(R.id.folder_bar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPanelExpanded(!folderPanel.isExpanded());
            }
        });
        findViewById(R.id.btn_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selection stops here with a toast, so get(0) below always has an
                // element.
                if (appData.images.isEmpty()) {
                    Toast.makeText(Act_Select_Image.this, "Please select a photo", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only the first selected photo is returned, even when several are selected.
                setResult(RESULT_OK, new Intent().putExtra("imgUrl", appData.images.get(0).imagePath));
                finish();
            }
        });
    }

    /**
     * Lists the photos of GlobalAppData's selected folder.
     */
    public void showFolder() {
        // The whole list is replaced, not refilled, and the adapter is then notified to redraw
        // from it.
        imageList = appData.getImagesForBucket(appData.selectedBucketId);
        // An empty folder keeps the previous folder's title.
        if (!imageList.isEmpty()) {
            folderTitle.setText(((ImageData) imageList.get(0)).folderName);
        }
        imageAdapter.notifyDataSetChanged();
    }

    public void setPanelExpanded(boolean expand) {
        // Asking for the state the panel already has does nothing, so a slide animation is not
        // restarted.
        if (folderPanel.isExpanded() == expand) {
            return;
        }
        folderPanel.setExpanded(expand);
        expandIcon.fraction = expand ? 1f : 0f;
        expandIcon.setExpanded(true);
    }

    @Override
    public void onBackPressed() {
        // Back first closes the folder panel and only leaves the screen on a second press.
        if (folderPanel.isExpanded()) {
            setPanelExpanded(false);
        } else {
            super.onBackPressed();
        }
    }
}
