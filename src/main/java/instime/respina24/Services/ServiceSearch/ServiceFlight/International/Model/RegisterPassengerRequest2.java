/*
 * Builds the passenger registration body for an international flight: a search id, a list of
 * Passengers2, contact details, client identifiers and discount fields. The constructor converts
 * each PassengerInfo into a Passengers2, and the remaining fields start null until their setters
 * run. toString turns the object into JSON with Gson using the @SerializedName keys. writeToParcel
 * and the Parcel constructor carry the whole object, passenger list included, between Android
 * components.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import instime.respina24.Tools.Util.log;

import java.util.ArrayList;
import java.util.List;

public class RegisterPassengerRequest2 implements Parcelable {
    @SerializedName("searchId")
    private String idSearch;
    /**
     * Package-private, unlike the other fields, and the only field the constructor fills.
     */
    @SerializedName("passengers")
    ArrayList<Passengers2> passengers;
    @SerializedName("email")
    private String email;
    @SerializedName("cellphone")
    private String cellphone;
    @SerializedName("os")
    private String os;
    @SerializedName("version")
    private String version;
    @SerializedName("appKey")
    private String appKey;
    @SerializedName("appSecret")
    private String appSecret;
    @SerializedName("disscountHas")
    private String disscountHas;
    @SerializedName("discountCode")
    private String discountCode;

    /**
     * Creates one Passengers2 per PassengerInfo in list order, so a two-item input gives a
     * two-item passengers list with matching indices. Values map by position: getTypep to type,
     * getNationalityCountry to nationality, getBirthday to dob, getDateOfIssueOfThePassport to
     * passport_issue_date and getExportingCountry to issuePassportCountry; finalprice is left
     * null. An empty input yields an empty, non-null list, and a null input throws
     * NullPointerException in the loop.
     */
    public RegisterPassengerRequest2(List<PassengerInfo> passengerInfo) {
        if (passengers == null)
            passengers = new ArrayList<>();
        else
            passengers.clear();

        for (PassengerInfo item : passengerInfo) {
            Passengers2 model = new Passengers2(
                    item.getGender(), item.getTypep(), item.getName(), item.getFamily(), item.getNid(), item.getNationalityCountry(),
                    item.getBirthday(), item.getDateOfIssueOfThePassport(), item.getExpDate(), item.getPassportNumber(), item.getExportingCountry()
            );
            passengers.add(model);
        }
    }

    /**
     * Mirrors writeToParcel field for field. The passenger list is rebuilt through
     * Passengers2.CREATOR, and a null list written by writeTypedList comes back as null.
     */
    protected RegisterPassengerRequest2(Parcel in) {
        idSearch = in.readString();
        passengers = in.createTypedArrayList(Passengers2.CREATOR);
        email = in.readString();
        cellphone = in.readString();
        os = in.readString();
        version = in.readString();
        appKey = in.readString();
        appSecret = in.readString();
        disscountHas = in.readString();
        discountCode = in.readString();
    }

    public static final Creator<RegisterPassengerRequest2> CREATOR = new Creator<RegisterPassengerRequest2>() {
        @Override
        public RegisterPassengerRequest2 createFromParcel(Parcel in) {
            return new RegisterPassengerRequest2(in);
        }

        @Override
        public RegisterPassengerRequest2[] newArray(int size) {
            return new RegisterPassengerRequest2[size];
        }
    };

    /**
     * Builds a new Gson on every call, with Exclude applied in both directions, then serialises
     * this object. Any exception is logged and turned into an empty string, so an empty result is
     * the only sign of failure.
     */
    @Override
    public String toString() {
        try {
            Exclude objExclusionStrategy = new Exclude();
            Gson gson = new GsonBuilder().addDeserializationExclusionStrategy(objExclusionStrategy).addSerializationExclusionStrategy(objExclusionStrategy).create();
            String json = gson.toJson(this);
            return json;
        } catch (Exception e) {
            new log("reeeerrrr" + e.getMessage());
            e.getMessage();
            return "";
        }

    }

    class Exclude implements ExclusionStrategy {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            SerializedName a = f.getAnnotation(SerializedName.class);
            return a == null;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }

    public String getIdSearch() {
        return idSearch;
    }

    public void setIdSearch(String idSearch) {
        this.idSearch = idSearch;
    }

    public ArrayList<Passengers2> getPassengers() {
        return passengers;
    }

    public void setPassengers(ArrayList<Passengers2> passengers) {
        this.passengers = passengers;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public String getDisscountHas() {
        return disscountHas;
    }

    public void setDisscountHas(String disscountHas) {
        this.disscountHas = disscountHas;
    }

    public String getDiscountCode() {
        return discountCode;
    }

    public void setDiscountCode(String discountCode) {
        this.discountCode = discountCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the parcel format: the Parcel constructor reads the same ten values in the
     * same sequence, and writeTypedList writes each Passengers2 through its own writeToParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(idSearch);
        dest.writeTypedList(passengers);
        dest.writeString(email);
        dest.writeString(cellphone);
        dest.writeString(os);
        dest.writeString(version);
        dest.writeString(appKey);
        dest.writeString(appSecret);
        dest.writeString(disscountHas);
        dest.writeString(discountCode);
    }
}
