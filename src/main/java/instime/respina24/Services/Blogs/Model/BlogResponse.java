/*
 * Gson wrapper for the category page reply: the object under key "dataAll" holds the page data.
 */
package instime.respina24.Services.Blogs.Model;

import com.google.gson.annotations.SerializedName;

public class BlogResponse {

    @SerializedName("dataAll")
    private BlogsDataAllResponse blogsDataAllResponse;

    public BlogsDataAllResponse getBlogsDataAllResponse() {
        return blogsDataAllResponse;
    }
}
