/*
 * Holds a title, a description and four image strings, with no accessors.
 */
package instime.respina24.Services.Blogs.Model;

public class CategoryShow {
    private String title;

    private String desc;

    private String image1;

    private String image2;

    private String image3;

    private String image4;
}
