/*
 * Contents of "dataAll" in the start page reply, holding the top blog lists and the category tree;
 * key "categoryTree" fills the field categoryBlog.
 */
package instime.respina24.Services.Blogs.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CategoryBlogDataAllResponse {

    @SerializedName("blogTops")
    private BlogsTop blogsTop;

    @SerializedName("categoryTree")
    private ArrayList<CategoryBlog> categoryBlog;

    public BlogsTop getBlogsTop() {
        return blogsTop;
    }

    public ArrayList<CategoryBlog> getCategoryBlog() {
        return categoryBlog;
    }
}
