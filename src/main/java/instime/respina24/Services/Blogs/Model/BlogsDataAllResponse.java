/*
 * Contents of "dataAll" for one category page: the blogs on that page, paging values and category
 * lists. Gson sets the fields by reflection. The int fields stay 0 when their key is absent, and
 * the lists stay null.
 */
package instime.respina24.Services.Blogs.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BlogsDataAllResponse {
    @SerializedName("currentPage")
    private int currentPage;

    /**
     * Read from a JSON array whose items are themselves arrays of strings.
     */
    @SerializedName("navigation")
    private ArrayList<ArrayList<String>> navigation;

    @SerializedName("blogCount")
    private int blogCount;

    @SerializedName("blog")
    private ArrayList<Blog> blogs;

    @SerializedName("getChildCategory")
    private ArrayList<CategoryBlog> getChildCategory;

    @SerializedName("categoryTree")
    private ArrayList<CategoryBlog> categoryTree;

    public int getCurrentPage() {
        return currentPage;
    }

    public ArrayList<ArrayList<String>> getNavigation() {
        return navigation;
    }

    public int getBlogCount() {
        return blogCount;
    }

    public ArrayList<Blog> getBlog() {
        return blogs;
    }

    public ArrayList<CategoryBlog> getGetChildCategory() {
        return getChildCategory;
    }

    public ArrayList<CategoryBlog> getCategoryTree() {
        return categoryTree;
    }
}
