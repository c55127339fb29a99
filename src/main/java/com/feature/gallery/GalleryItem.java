package com.feature.gallery;

/**
 * One effect in the editor's gallery: its thumbnail and the zip it downloads from.
 */
public class GalleryItem {
    public int id;
    public String imageUrl;
    public String description;
    public String downloadUrl;
    public boolean isPro;

    /**
     * Stores the values as given. downloadUrl is what a tap downloads and names the project after.
     */
    public GalleryItem(int id, String imageUrl, String description, String downloadUrl, boolean isPro) {
        this.id = id;
        this.imageUrl = imageUrl;
        this.description = description;
        this.downloadUrl = downloadUrl;
        this.isPro = isPro;
    }
}
