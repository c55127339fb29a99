/*
 * Pairs a section heading with the list of items shown beneath it.
 */
package app.gallery;

import java.util.List;

public class CategorySection {
    public String title;
    public List<CategoryItem> items;

    public CategorySection(String title, List<CategoryItem> items) {
        this.title = title;
        this.items = items;
    }
}
