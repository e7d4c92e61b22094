/*
 * One node of the blog category tree, as Gson reads it from a categoryTree array or a
 * getChildCategory list. The tree nests through childs, a list of the same type, so walking it
 * needs recursion or a stack. A leaf has either an empty list or null there, depending on the
 * reply. All other values, ids and order included, are strings.
 */
package instime.respina24.Services.Blogs.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CategoryBlog {
    @SerializedName("categoryId")
    private String categoryId;

    @SerializedName("categoryNameEn")
    private String categoryNameEn;

    @SerializedName("categoryNameFa")
    private String categoryNameFa;

    @SerializedName("categoryType")
    private String categoryType;

    @SerializedName("categoryRootId")
    private String categoryRootId;

    @SerializedName("categoryMenu")
    private String categoryMenu;

    @SerializedName("categoryBlogConnect")
    private String categoryBlogConnect;

    /**
     * categoryOrder is text, so sorting by it compares strings, putting "10" before "9", unless
     * the values are parsed first.
     */
    @SerializedName("categoryOrder")
    private String categoryOrder;

    @SerializedName("categoryImage")
    private String categoryImage;

    @SerializedName("childs")
    private ArrayList<CategoryBlog> childs;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryNameEn() {
        return categoryNameEn;
    }

    public String getCategoryNameFa() {
        return categoryNameFa;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public String getCategoryRootId() {
        return categoryRootId;
    }

    public String getCategoryMenu() {
        return categoryMenu;
    }

    public String getCategoryBlogConnect() {
        return categoryBlogConnect;
    }

    public String getCategoryOrder() {
        return categoryOrder;
    }

    public ArrayList<CategoryBlog> getChilds() {
        return childs;
    }

    public String getCategoryImage() {
        return categoryImage;
    }
}
