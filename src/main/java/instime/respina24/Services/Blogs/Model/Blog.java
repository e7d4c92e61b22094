/*
 * Gson model for one blog post as the server sends it, found in BlogsDataAllResponse lists and in
 * each section of BlogsTop. Gson fills the private fields by reflection from the keys named in
 * @SerializedName. Any key the reply leaves out stays null, and the getters return the fields as
 * they are. Every value, including the counts and the register date, is kept as the string the
 * server sent, so callers must parse numbers themselves.
 */
package instime.respina24.Services.Blogs.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Blog {

    @SerializedName("blogId")
    private String blogId;

    @SerializedName("blogCategory")
    private String blogCategory;

    @SerializedName("blogTitle")
    private String blogTitle;

    @SerializedName("blogBrief")
    private String blogBrief;

    @SerializedName("blogTag")
    private String blogTag;

    @SerializedName("blogType")
    private String blogType;

    @SerializedName("blogImageUrlRandom")
    private String blogImageUrlRandom;

    @SerializedName("blogActive")
    private String blogActive;

    @SerializedName("blogHomePage")
    private String blogHomePage;

    @SerializedName("blogRegisterDate")
    private String blogRegisterDate;

    /**
     * Counts arrive as strings; converting one with Integer.parseInt throws on null or on
     * non-digit text.
     */
    @SerializedName("blogCountLike")
    private String blogCountLike;

    @SerializedName("blogCountComment")
    private String blogCountComment;

    @SerializedName("blogCountVisit")
    private String blogCountVisit;

    @SerializedName("blogKeywords")
    private String blogKeywords;

    @SerializedName("blogImage")
    private String blogImage;

    /**
     * Unlike blogTag, which holds one string, blogTags is read from a JSON array of strings; it
     * stays null if the key is absent.
     */
    @SerializedName("blogTags")
    private ArrayList<String> blogTags;

    /**
     * Category names come in En and Fa forms, with a separate TwoLevel pair sent alongside.
     */
    @SerializedName("categoryNameEn")
    private String categoryNameEn;

    @SerializedName("categoryNameFa")
    private String categoryNameFa;

    @SerializedName("link")
    private String link;

    @SerializedName("categoryNameEnTwoLevel")
    private String categoryNameEnTwoLevel;

    @SerializedName("categoryNameFaTwoLevel")
    private String categoryNameFaTwoLevel;

    public String getBlogId() {
        return blogId;
    }

    public String getBlogCategory() {
        return blogCategory;
    }

    public String getBlogTitle() {
        return blogTitle;
    }

    public String getBlogBrief() {
        return blogBrief;
    }

    public String getBlogTag() {
        return blogTag;
    }

    public String getBlogType() {
        return blogType;
    }

    public String getBlogImageUrlRandom() {
        return blogImageUrlRandom;
    }

    public String getBlogActive() {
        return blogActive;
    }

    public String getBlogHomePage() {
        return blogHomePage;
    }

    public String getBlogRegisterDate() {
        return blogRegisterDate;
    }

    public String getBlogCountLike() {
        return blogCountLike;
    }

    public String getBlogCountComment() {
        return blogCountComment;
    }

    public String getBlogCountVisit() {
        return blogCountVisit;
    }

    public String getBlogKeywords() {
        return blogKeywords;
    }

    public String getBlogImage() {
        return blogImage;
    }

    public ArrayList<String> getBlogTags() {
        return blogTags;
    }

    public String getCategoryNameEn() {
        return categoryNameEn;
    }

    public String getCategoryNameFa() {
        return categoryNameFa;
    }

    public String getLink() {
        return link;
    }

    public String getCategoryNameEnTwoLevel() {
        return categoryNameEnTwoLevel;
    }

    public String getCategoryNameFaTwoLevel() {
        return categoryNameFaTwoLevel;
    }
}
