/*
 * Plain data record for one gallery entry, filled by direct field assignment.
 */
package app.gallery;

public class CategoryItem {
    public String name;
    public Boolean isPro;
    public String description;
    public String imageUrl;
    public String categoryId;
    public int sortOrder;
    public int type;
}
