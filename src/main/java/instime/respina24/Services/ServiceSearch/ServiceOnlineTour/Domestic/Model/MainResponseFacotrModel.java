/*
 * Moves the reservation reply between JSON and Android parcels. The nullable Boolean code is
 * packed into one byte, and the invoice goes in as a nested Parcelable.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to a reservation: code true with the invoice in viewparams (ticket id, hash id, payment
 * link, prices), or code false with the server's message.
 */
public class MainResponseFacotrModel implements Parcelable {

    @SerializedName("code")
    private Boolean code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("viewparams")
    private Viewparams viewparams;

    protected MainResponseFacotrModel(Parcel in) {
        // Byte 0 stands for null, 1 for true and 2 for false. For example, false is written as 2,
        // and since 2 is not 1 it reads back as false.
        byte tmpCode = in.readByte();
        code = tmpCode == 0 ? null : tmpCode == 1;
        msg = in.readString();
        // Viewparams' own class loader is passed so the nested invoice can be rebuilt from the
        // parcel.
        viewparams = in.readParcelable(Viewparams.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (code == null ? 0 : code ? 1 : 2));
        dest.writeString(msg);
        dest.writeParcelable(viewparams, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MainResponseFacotrModel> CREATOR = new Creator<MainResponseFacotrModel>() {
        @Override
        public MainResponseFacotrModel createFromParcel(Parcel in) {
            return new MainResponseFacotrModel(in);
        }

        @Override
        public MainResponseFacotrModel[] newArray(int size) {
            return new MainResponseFacotrModel[size];
        }
    };

    /**
     * The code is a Boolean that can be null, so check it for null before unboxing it in a
     * condition.
     */
    public Boolean getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Viewparams getViewparams() {
        return viewparams;
    }
}
