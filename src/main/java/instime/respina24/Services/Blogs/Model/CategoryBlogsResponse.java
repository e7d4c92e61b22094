/*
 * Gson wrapper parsed by getBlogsInitial; the object under key "dataAll" holds the start page
 * data.
 */
package instime.respina24.Services.Blogs.Model;

import com.google.gson.annotations.SerializedName;

public class CategoryBlogsResponse {

    @SerializedName("dataAll")
    private CategoryBlogDataAllResponse blogDataAllResponsel;

    public CategoryBlogDataAllResponse getBlogDataAllResponsel() {
        return blogDataAllResponsel;
    }
}
