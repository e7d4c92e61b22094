/*
 * Carries a train booking request: contact data, route, per-passenger arrays, price totals, the
 * outgoing and return train choices, and a table of fares by passenger type. Gson maps it to and
 * from the keys in the SerializedName marks. As a Parcelable it can travel between Android
 * components, and the Parcel constructor reads the fields in the same order writeToParcel writes
 * them. Price is left out of the parcel, so after unparceling it is null until setPrice is called
 * again. getPriceByPassenger links the two parts: it looks up one passenger's type code in typep
 * and picks the matching fare from Price.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ParamTrain implements Parcelable {

    /**
     * Android uses createFromParcel to rebuild a ParamTrain from data written by writeToParcel,
     * and newArray to allocate arrays of it.
     */
    public static final Creator<ParamTrain> CREATOR = new Creator<ParamTrain>() {
        @Override
        public ParamTrain createFromParcel(Parcel in) {
            return new ParamTrain(in);
        }

        @Override
        public ParamTrain[] newArray(int size) {
            return new ParamTrain[size];
        }
    };

    /**
     * Counts and prices such as numberp, adl, chd, fprice and AllPrice are held as strings, so
     * they are sent as JSON strings and must be parsed before any arithmetic.
     */
    @SerializedName("numberp")
    private String numberp;

    @SerializedName("ticket_id")
    private String ticket_id;

    @SerializedName("cellphone")
    private String cellphone;

    @SerializedName("email")
    private String email;

    @SerializedName("from")
    private String from;

    @SerializedName("to")
    private String to;

    /**
     * The per-passenger fields are separate arrays addressed by the same passenger index. Callers
     * must keep their lengths equal, because this class never compares them with each other or
     * with numberp.
     */
    @SerializedName("namep")
    private String[] namep;

    @SerializedName("familyp")
    private String[] familyp;

    /**
     * Each entry is a passenger type code read by getPriceByPassenger. Codes 1, 2, 4 and 5 select
     * a fare in Price, and any other code gives "0".
     */
    @SerializedName("typep")
    private String[] typep;

    @SerializedName("typeT")
    private String typeT;

    @SerializedName("meliat")
    private String[] meliat;

    @SerializedName("melicode")
    private String[] melicode;

    @SerializedName("food")
    private String[] food;

    @SerializedName("nationality")
    private String[] nationality;

    @SerializedName("passport_number")
    private String[] passport_number;

    @SerializedName("iscope")
    private String iscope;

    @SerializedName("birthday")
    private String[] birthday;

    @SerializedName("gender")
    private String[] gender;

    @SerializedName("cardata")
    private String[] cardata;

    @SerializedName("discont")
    private String discont;

    @SerializedName("fprice")
    private String fprice;

    @SerializedName("AllPrice")
    private String AllPrice;

    @SerializedName("adl")
    private String adl;

    @SerializedName("chd")
    private String chd;

    @SerializedName("isreturn")
    private String isreturn;

    @SerializedName("iscar")
    private String iscar;

    /**
     * Fare table used by getPriceByPassenger. It must be set before any passenger with code 1, 2,
     * 4 or 5 is priced.
     */
    @SerializedName("Price")
    private PricePassengerTrainParam Price;

    /**
     * The outgoing and return train selections are nested Parcelables. A null selection is written
     * as null and read back as null.
     */
    @SerializedName("gotrain")
    private ParamTrainRegisterModel gotrain;

    @SerializedName("returntrain")
    private ParamTrainRegisterModel returntrain;


    public ParamTrain() {
    }

    /**
     * Reads in the exact order of writeToParcel: scalars with readString, arrays with
     * createStringArray, and the two trains with readParcelable. An array written as null comes
     * back null.
     */
    protected ParamTrain(Parcel in) {
        numberp = in.readString();
        ticket_id = in.readString();
        cellphone = in.readString();
        email = in.readString();
        from = in.readString();
        to = in.readString();
        namep = in.createStringArray();
        familyp = in.createStringArray();
        typep = in.createStringArray();
        typeT = in.readString();
        meliat = in.createStringArray();
        melicode = in.createStringArray();
        food = in.createStringArray();
        nationality = in.createStringArray();
        passport_number = in.createStringArray();
        iscope = in.readString();
        birthday = in.createStringArray();
        gender = in.createStringArray();
        cardata = in.createStringArray();
        discont = in.readString();
        fprice = in.readString();
        AllPrice = in.readString();
        adl = in.readString();
        chd = in.readString();
        isreturn = in.readString();
        iscar = in.readString();
        // The class loader of ParamTrainRegisterModel lets the Parcel find that class's CREATOR
        // when it rebuilds the nested trains.
        gotrain = in.readParcelable(ParamTrainRegisterModel.class.getClassLoader());
        returntrain = in.readParcelable(ParamTrainRegisterModel.class.getClassLoader());
    }

    /**
     * Each write added here needs a matching read at the same position in the Parcel constructor.
     * Otherwise every later field is read from the wrong bytes.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(numberp);
        dest.writeString(ticket_id);
        dest.writeString(cellphone);
        dest.writeString(email);
        dest.writeString(from);
        dest.writeString(to);
        dest.writeStringArray(namep);
        dest.writeStringArray(familyp);
        dest.writeStringArray(typep);
        dest.writeString(typeT);
        dest.writeStringArray(meliat);
        dest.writeStringArray(melicode);
        dest.writeStringArray(food);
        dest.writeStringArray(nationality);
        dest.writeStringArray(passport_number);
        dest.writeString(iscope);
        dest.writeStringArray(birthday);
        dest.writeStringArray(gender);
        dest.writeStringArray(cardata);
        dest.writeString(discont);
        dest.writeString(fprice);
        dest.writeString(AllPrice);
        dest.writeString(adl);
        dest.writeString(chd);
        dest.writeString(isreturn);
        dest.writeString(iscar);
        dest.writeParcelable(gotrain, flags);
        dest.writeParcelable(returntrain, flags);
    }

    public int describeContents() {
        return 0;
    }

    public String getNumberp() {
        return numberp;
    }

    public void setNumberp(String numberp) {
        this.numberp = numberp;
    }

    public String getTicket_id() {
        return ticket_id;
    }

    public void setTicket_id(String ticket_id) {
        this.ticket_id = ticket_id;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String[] getNamep() {
        return namep;
    }

    public void setNamep(String[] namep) {
        this.namep = namep;
    }

    public String[] getFamilyp() {
        return familyp;
    }

    public void setFamilyp(String[] familyp) {
        this.familyp = familyp;
    }

    public String[] getTypep() {
        return typep;
    }

    public void setTypep(String[] typep) {
        this.typep = typep;
    }

    public String getTypeT() {
        return typeT;
    }

    public void setTypeT(String typeT) {
        this.typeT = typeT;
    }

    public String[] getMeliat() {
        return meliat;
    }

    public void setMeliat(String[] meliat) {
        this.meliat = meliat;
    }

    public String[] getMelicode() {
        return melicode;
    }

    public void setMelicode(String[] melicode) {
        this.melicode = melicode;
    }

    public String[] getFood() {
        return food;
    }

    public void setFood(String[] food) {
        this.food = food;
    }

    public String[] getNationality() {
        return nationality;
    }

    public void setNationality(String[] nationality) {
        this.nationality = nationality;
    }

    public String[] getPassport_number() {
        return passport_number;
    }

    public void setPassport_number(String[] passport_number) {
        this.passport_number = passport_number;
    }

    public String getIscope() {
        return iscope;
    }

    public void setIscope(String iscope) {
        this.iscope = iscope;
    }

    public String[] getBirthday() {
        return birthday;
    }

    public void setBirthday(String[] birthday) {
        this.birthday = birthday;
    }

    public String[] getCardata() {
        return cardata;
    }

    public void setCardata(String[] cardata) {
        this.cardata = cardata;
    }

    public String getDiscont() {
        return discont;
    }

    public void setDiscont(String discont) {
        this.discont = discont;
    }

    public String getFprice() {
        return fprice;
    }

    public void setFprice(String fprice) {
        this.fprice = fprice;
    }

    public String getAllPrice() {
        return AllPrice;
    }

    public void setAllPrice(String allPrice) {
        AllPrice = allPrice;
    }

    public String getAdl() {
        return adl;
    }

    public void setAdl(String adl) {
        this.adl = adl;
    }

    public String getChd() {
        return chd;
    }

    public void setChd(String chd) {
        this.chd = chd;
    }

    public String getIsreturn() {
        return isreturn;
    }

    public void setIsreturn(String isreturn) {
        this.isreturn = isreturn;
    }

    public String getIscar() {
        return iscar;
    }

    public void setIscar(String iscar) {
        this.iscar = iscar;
    }

    public PricePassengerTrainParam getPrice() {
        return Price;
    }

    public void setPrice(PricePassengerTrainParam price) {
        Price = price;
    }

    public ParamTrainRegisterModel getGotrain() {
        return gotrain;
    }

    public void setGotrain(ParamTrainRegisterModel gotrain) {
        this.gotrain = gotrain;
    }

    public ParamTrainRegisterModel getReturntrain() {
        return returntrain;
    }

    public void setReturntrain(ParamTrainRegisterModel returntrain) {
        this.returntrain = returntrain;
    }

    /**
     * Returns the fare for the passenger at index by matching typep[index] against fixed codes.
     * Example: with typep {"1","2","3"}, index 1 gives Price.getChild(), and index 2 gives "0"
     * without touching Price. index must be within typep and typep must be non-null. Price must
     * also be set when the code is 1, 2, 4 or 5, or the call throws.
     */
    public String getPriceByPassenger (int index)
    {
        // contentEquals compares characters exactly, so " 1" or "01" matches no code and falls
        // through to the default.
        if (typep[index].contentEquals("1"))//adult
            return Price.getAdults();
        else if (typep[index].contentEquals("2"))//child
            return Price.getChild();
        else if (typep[index].contentEquals("4"))//shahed
            return Price.getShahed();
        else if (typep[index].contentEquals("5"))//janbaz
            return Price.getVeteren();

        // Default for any unlisted code, returned as the string "0" in the same form as the other
        // fares.
        return "0";
    }

    /**
     * gender is parceled between birthday and cardata. Its place in the parcel order matters, not
     * the position of this getter.
     */
    public String[] getGender() {
        return gender;
    }

    public void setGender(String[] gender) {
        this.gender = gender;
    }
}
