/*
 * Maps a nationality record of seven string fields from JSON through Gson and passes it between
 * components as a Parcelable. It also has a public no-argument constructor and setters for every
 * field, so code can build or change an instance by hand before parcelling it.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NationalityModel2 implements Parcelable {
    
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("persian")
    @Expose
    private String persian;
    @SerializedName("code2")
    @Expose
    private String code2;
    @SerializedName("icon")
    @Expose
    private String icon;
    @SerializedName("iconAbsolute")
    @Expose
    private String iconAbsolute;
    @SerializedName("fullname")
    @Expose
    private String fullname;
    @SerializedName("filename")
    @Expose
    private String filename;



    /**
     * Each readValue first reads the type tag that writeValue stored, so a null field comes back
     * as null and a String comes back as a String; the seven reads must stay in the order
     * writeToParcel uses.
     */
    protected NationalityModel2(Parcel in) {
        id = (String) in.readValue(String.class.getClassLoader());
        persian = (String) in.readValue(String.class.getClassLoader());
        code2 = (String) in.readValue(String.class.getClassLoader());
        icon = (String) in.readValue(String.class.getClassLoader());
        iconAbsolute = (String) in.readValue(String.class.getClassLoader());
        fullname = (String) in.readValue(String.class.getClassLoader());
        filename = (String) in.readValue(String.class.getClassLoader());
    }

    public static final Creator<NationalityModel2> CREATOR = new Creator<NationalityModel2>() {
        @Override
        public NationalityModel2 createFromParcel(Parcel in) {
            return new NationalityModel2(in);
        }

        @Override
        public NationalityModel2[] newArray(int size) {
            return new NationalityModel2[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPersian() {
        return persian;
    }

    public void setPersian(String persian) {
        this.persian = persian;
    }

    public String getCode2() {
        return code2;
    }

    public void setCode2(String code2) {
        this.code2 = code2;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIconAbsolute() {
        return iconAbsolute;
    }

    public void setIconAbsolute(String iconAbsolute) {
        this.iconAbsolute = iconAbsolute;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    /**
     * Leaves every field null until setters or Gson fill it.
     */
    public NationalityModel2()
    {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeValue stores a type tag before each value, which costs a few bytes more than
     * writeString, and it must be paired with the readValue calls in the Parcel constructor in the
     * same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(persian);
        dest.writeValue(code2);
        dest.writeValue(icon);
        dest.writeValue(iconAbsolute);
        dest.writeValue(fullname);
        dest.writeValue(filename);
    }

}
