/*
 * Bundles nine string values (dates, train number, time, wagon, cope, wagon name and owner fields)
 * that Gson maps to and from JSON by their @SerializedName keys and that Android passes between
 * components as a Parcelable. A Parcel holds values by position rather than by name, so the Parcel
 * constructor and writeToParcel must handle the fields in the same fixed order.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ParamTrainRegisterModel implements Parcelable {
    @SerializedName("date")
    private String date;
    @SerializedName("dateFa")
    private String dateFa;
    @SerializedName("train_number")
    private String train_number;
    @SerializedName("time")
    private String time;
    @SerializedName("wagon")
    private String wagon;
    @SerializedName("cope")
    private String cope;
    /**
     * The JSON key is wagonname but the field is namewagon, and the accessors follow the key's
     * spelling: getWagonname and setWagonname.
     */
    @SerializedName("wagonname")
    private String namewagon;
    @SerializedName("Owner")
    private String Owner;
    @SerializedName("Ownerfa")
    private String Ownerfa;
    /**
     * Reads the strings back in exactly the order writeToParcel wrote them. A new field needs a
     * read here and a write there at the same position, or every later value shifts into the wrong
     * field.
     */
    protected ParamTrainRegisterModel(Parcel in) {
        date = in.readString();
        dateFa = in.readString();
        train_number = in.readString();
        time = in.readString();
        wagon = in.readString();
        cope = in.readString();
        namewagon = in.readString();
        Owner = in.readString();
        Ownerfa = in.readString();
    }

    /**
     * The Parcelable contract requires this static CREATOR to unparcel the type. It delegates to
     * the protected Parcel constructor and sizes arrays for bulk reads.
     */
    public static final Creator<ParamTrainRegisterModel> CREATOR = new Creator<ParamTrainRegisterModel>() {
        @Override
        public ParamTrainRegisterModel createFromParcel(Parcel in) {
            return new ParamTrainRegisterModel(in);
        }

        @Override
        public ParamTrainRegisterModel[] newArray(int size) {
            return new ParamTrainRegisterModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeString(dateFa);
        dest.writeString(train_number);
        dest.writeString(time);
        dest.writeString(wagon);
        dest.writeString(cope);
        dest.writeString(namewagon);
        dest.writeString(Owner);
        dest.writeString(Ownerfa);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDateFa() {
        return dateFa;
    }

    public void setDateFa(String dateFa) {
        this.dateFa = dateFa;
    }

    public String getTrain_number() {
        return train_number;
    }

    public void setTrain_number(String train_number) {
        this.train_number = train_number;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getWagon() {
        return wagon;
    }

    public void setWagon(String wagon) {
        this.wagon = wagon;
    }

    public String getCope() {
        return cope;
    }

    public void setCope(String cope) {
        this.cope = cope;
    }

    public String getWagonname() {
        return namewagon;
    }

    public void setWagonname(String namewagon) {
        this.namewagon = namewagon;
    }

    public String getOwner() {
        return Owner;
    }

    public void setOwner(String owner) {
        Owner = owner;
    }

    public String getOwnerfa() {
        return Ownerfa;
    }

    public void setOwnerfa(String ownerfa) {
        Ownerfa = ownerfa;
    }
}
