package com.feature.gallery;

import java.util.List;

/**
 * One category of the editor's gallery, shown as one tab.
 */
public class GallerySection {
    public int id;
    public String title;
    public List<GalleryItem> items;

    public GallerySection(int id, String title, List<GalleryItem> items) {
        this.id = id;
        this.title = title;
        // The list is kept as passed, not copied, so later changes to it show here.
        this.items = items;
    }
}
