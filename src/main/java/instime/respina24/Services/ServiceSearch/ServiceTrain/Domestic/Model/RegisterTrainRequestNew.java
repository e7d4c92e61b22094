/*
 * Collects the fields of a train registration request: the passenger list, origin and destination
 * names in two languages, contact details, a captcha, discount fields, client identification
 * strings, and the outbound and return TrainResponse objects, each under a fixed JSON key. Callers
 * fill it through setters, Android can hand it between components as a Parcelable, and toString
 * renders it as JSON. The JSON uses the same exclusion rule as PassengerInfoTrain, which keeps
 * only fields marked with @SerializedName. isNewApi is the one field with no accessor; the no-arg
 * constructor presets it to "1".
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RegisterTrainRequestNew implements Parcelable {
    @SerializedName("persons")
    private List<PassengerInfoTrain> listModelPassengerInfoTrains=new ArrayList<> () ;

    @SerializedName("isreturn")
    private String isreturn;
    @SerializedName("email")
    private String email;
    @SerializedName("phonnumber")
    private String phonnumber;
    @SerializedName("captcha")
    private String captcha;
    @SerializedName("fromen")
    private String fromen;
    @SerializedName("fromfa")
    private String fromfa;
    @SerializedName("iscope")
    private String iscope;
    @SerializedName("numberp")

    private String numberp;
    @SerializedName("toen")
    private String toen;
    @SerializedName("tofa")
    private String tofa;
    @SerializedName("typeT")
    private String typeT;
    @SerializedName("iscar")
    private String iscar;
    @SerializedName("user_password")
    private String user_password;
    @SerializedName("discountCode")
    private String discountCode;
    @SerializedName("disscountHas")
    private String disscountHas;

    @SerializedName("os")
    private String os;
    @SerializedName("version")
    private String version;
    @SerializedName("appKey")
    private String appKey;
    @SerializedName("appSecret")
    private String appSecret;

    /**
     * Both trains are embedded as nested JSON objects and parceled with writeParcelable, which
     * requires TrainResponse to implement Parcelable.
     */
    @SerializedName("gotrain")
    private TrainResponse gotrain;
    @SerializedName("returntrain")
    private TrainResponse returntrain;
    /**
     * Set only by the no-arg constructor or when the object is read from a Parcel.
     */
    @SerializedName("isNewApi")
    private String isNewApi;

    public List<PassengerInfoTrain> getListModelPassengerInfoTrains() {
        return listModelPassengerInfoTrains;
    }

    public void setListModelPassengerInfoTrains(List<PassengerInfoTrain> listModelPassengerInfoTrains) {
        this.listModelPassengerInfoTrains = listModelPassengerInfoTrains;
    }

    public String getIsreturn() {
        return isreturn;
    }

    public void setIsreturn(String isreturn) {
        this.isreturn = isreturn;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhonnumber() {
        return phonnumber;
    }

    public void setPhonnumber(String phonnumber) {
        this.phonnumber = phonnumber;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public String getFromen() {
        return fromen;
    }

    public void setFromen(String fromen) {
        this.fromen = fromen;
    }

    public String getFromfa() {
        return fromfa;
    }

    public void setFromfa(String fromfa) {
        this.fromfa = fromfa;
    }

    public String getIscope() {
        return iscope;
    }

    public void setIscope(String iscope) {
        this.iscope = iscope;
    }

    public String getNumberp() {
        return numberp;
    }

    public void setNumberp(String numberp) {
        this.numberp = numberp;
    }

    public String getToen() {
        return toen;
    }

    public void setToen(String toen) {
        this.toen = toen;
    }

    public String getTofa() {
        return tofa;
    }

    public void setTofa(String tofa) {
        this.tofa = tofa;
    }

    public String getTypeT() {
        return typeT;
    }

    public void setTypeT(String typeT) {
        this.typeT = typeT;
    }

    public String getIscar() {
        return iscar;
    }

    public void setIscar(String iscar) {
        this.iscar = iscar;
    }

    public String getUser_password() {
        return user_password;
    }

    public void setUser_password(String user_password) {
        this.user_password = user_password;
    }

    public String getDiscountCode() {
        return discountCode;
    }

    public void setDiscountCode(String discountCode) {
        this.discountCode = discountCode;
    }

    public String getDisscountHas() {
        return disscountHas;
    }

    public void setDisscountHas(String disscountHas) {
        this.disscountHas = disscountHas;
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

    public TrainResponse getGotrain() {
        return gotrain;
    }

    public void setGotrain(TrainResponse gotrain) {
        this.gotrain = gotrain;
    }

    public TrainResponse getReturntrain() {
        return returntrain;
    }

    public void setReturntrain(TrainResponse returntrain) {
        this.returntrain = returntrain;
    }

    /**
     * The other string fields stay null until set, and Gson omits nulls by default. For example, a
     * request built without calling setDiscountCode has no discountCode key in its JSON.
     */
    public RegisterTrainRequestNew() {

        this.isNewApi="1";
    }

    /**
     * Reads in the exact order writeToParcel wrote: the typed passenger list first, then nineteen
     * strings, then the two TrainResponse objects, and isNewApi last. readParcelable needs
     * TrainResponse's class loader to resolve the class name stored with each object, and a null
     * train comes back as null.
     */
    protected RegisterTrainRequestNew(Parcel in) {
        // createTypedArrayList rebuilds each element through PassengerInfoTrain.CREATOR, so the
        // element layout is whatever PassengerInfoTrain's own writeToParcel produced.
        listModelPassengerInfoTrains = in.createTypedArrayList(PassengerInfoTrain.CREATOR);
        isreturn = in.readString();
        email = in.readString();
        phonnumber = in.readString();
        captcha = in.readString();
        fromen = in.readString();
        fromfa = in.readString();
        iscope = in.readString();
        numberp = in.readString();
        toen = in.readString();
        tofa = in.readString();
        typeT = in.readString();
        iscar = in.readString();
        user_password = in.readString();
        discountCode = in.readString();
        disscountHas = in.readString();
        os = in.readString();
        version = in.readString();
        appKey = in.readString();
        appSecret = in.readString();
        gotrain = in.readParcelable(TrainResponse.class.getClassLoader());
        returntrain = in.readParcelable(TrainResponse.class.getClassLoader());
        isNewApi = in.readString();
    }

    public static final Creator<RegisterTrainRequestNew> CREATOR = new Creator<RegisterTrainRequestNew>() {
        @Override
        public RegisterTrainRequestNew createFromParcel(Parcel in) {
            return new RegisterTrainRequestNew(in);
        }

        @Override
        public RegisterTrainRequestNew[] newArray(int size) {
            return new RegisterTrainRequestNew[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(listModelPassengerInfoTrains);
        dest.writeString(isreturn);
        dest.writeString(email);
        dest.writeString(phonnumber);
        dest.writeString(captcha);
        dest.writeString(fromen);
        dest.writeString(fromfa);
        dest.writeString(iscope);
        dest.writeString(numberp);
        dest.writeString(toen);
        dest.writeString(tofa);
        dest.writeString(typeT);
        dest.writeString(iscar);
        dest.writeString(user_password);
        dest.writeString(discountCode);
        dest.writeString(disscountHas);
        dest.writeString(os);
        dest.writeString(version);
        dest.writeString(appKey);
        dest.writeString(appSecret);
        // The flags are passed on to each nested TrainResponse, whereas the string writes take no
        // flags at all.
        dest.writeParcelable(gotrain, flags);
        dest.writeParcelable(returntrain, flags);
        dest.writeString(isNewApi);
    }

    @Override
    public int describeContents() {
        return 0;
    }




    @Override
    public String toString() {
        try {
            Exclude ex = new Exclude();
            return new GsonBuilder().addDeserializationExclusionStrategy(ex).addSerializationExclusionStrategy(ex).create().toJson(this);

        } catch (Exception e) {
            e.getMessage();

            return "";
        }
    }

    class Exclude implements ExclusionStrategy {

        @Override
        public boolean shouldSkipField(FieldAttributes fieldAttributes) {
            if (fieldAttributes.getAnnotation(SerializedName.class) != null)
                return false;

            return true;
        }

        @Override
        public boolean shouldSkipClass(Class<?> aClass) {
            return false;
        }
    }

}
