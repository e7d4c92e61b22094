/*
 * Top blog lists of the start page, one list of Blog per section, read by Gson from the keys under
 * "blogTops" in CategoryBlogDataAllResponse. Each getter returns its list as parsed, or null if
 * the reply left that section out.
 */
package instime.respina24.Services.Blogs.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BlogsTop {
    @SerializedName("article")
    private ArrayList<Blog> article;

    @SerializedName("news")
    private ArrayList<Blog> news;

    @SerializedName("visa")
    private ArrayList<Blog> visa;

    @SerializedName("travelGuide")
    private ArrayList<Blog> travelGuide;

    @SerializedName("tourInternal")
    private ArrayList<Blog> tourInternal;

    @SerializedName("tourExternal")
    private ArrayList<Blog> tourExternal;

    @SerializedName("tourismInternal")
    private ArrayList<Blog> tourismInternal;

    @SerializedName("tourismExternal")
    private ArrayList<Blog> tourismExternal;

    public ArrayList<Blog> getArticle() {
        return article;
    }

    public ArrayList<Blog> getNews() {
        return news;
    }

    public ArrayList<Blog> getVisa() {
        return visa;
    }

    public ArrayList<Blog> getTravelGuide() {
        return travelGuide;
    }


    /**
     * The tour and tourism lists each come in Internal and External forms, read from separate
     * keys.
     */
    public ArrayList<Blog> getTourInternal() {
        return tourInternal;
    }

    public ArrayList<Blog> getTourExternal() {
        return tourExternal;
    }

    public ArrayList<Blog> getTourismInternal() {
        return tourismInternal;
    }

    public ArrayList<Blog> getTourismExternal() {
        return tourismExternal;
    }
}
