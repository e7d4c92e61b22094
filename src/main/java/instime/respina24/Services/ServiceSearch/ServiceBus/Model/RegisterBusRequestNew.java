/*
 * Carries a bus seat reservation request: the passenger list, chosen seats, contact details, the
 * selected trip and client values. Callers fill it through setters, then turn it into either a
 * flat string map with toHashMap or a JSON string with toString. In the map, passengers and chairs
 * are rendered as bracketed text. It can also travel between Android components as a Parcelable,
 * with the passenger list written through PassengerInfoBus's own parceling. No method here
 * validates or changes the stored values, and each getter returns the stored reference as is.
 */
package instime.respina24.Services.ServiceSearch.ServiceBus.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RegisterBusRequestNew implements Parcelable {
    public static final Creator<RegisterBusRequestNew> CREATOR = new Creator<RegisterBusRequestNew>() {
        @Override
        public RegisterBusRequestNew createFromParcel(Parcel in) {
            return new RegisterBusRequestNew(in);
        }

        @Override
        public RegisterBusRequestNew[] newArray(int size) {
            return new RegisterBusRequestNew[size];
        }
    };
    public static final int TYPE_FEMALE = 1;
    public static final int TYPE_MALE = 2;
    private static final String SEPARATOR = ",";

    @SerializedName("persons")
    private List<PassengerInfoBus> listModelPassengerInfoBuses = new ArrayList<>();
    @SerializedName("chairnum")
    private List<String> chairnum;
    @SerializedName("personscode")
    private String personscode;
    @SerializedName("birthday")
    private String birthday;
    @SerializedName("personsPersianFirstName1")
    private String personsPersianFirstName1;
    @SerializedName("personsPersianLastName")
    private String personsPersianLastName;
    @SerializedName("personstypeage")
    private String personstypeage;
    @SerializedName("phonnumber")
    private String phonnumber;
    @SerializedName("email")
    private String email;
    @SerializedName("seccode")
    private String seccode;
    @SerializedName("numberp")
    private String numberp;
    @SerializedName("id")
    private String id;
    @SerializedName("company")
    private String company;
    @SerializedName("token")
    private String token;


    @SerializedName("deparureDate")
    private String deparureDate;
    @SerializedName("deparureTime")
    private String deparureTime;
    @SerializedName("meliat")
    private String meliat;
    @SerializedName("busType")
    private String busType;
    @SerializedName("source")
    private String source;
    @SerializedName("destination")
    private String destination;
    @SerializedName("capacity")
    private String capacity;
    @SerializedName("price")
    private String price;
    @SerializedName("vip")
    private String vip;
    @SerializedName("searchId")
    private String searchId;
    @SerializedName("img")
    private String img;
    @SerializedName("daytime")
    private String daytime;
    @SerializedName("daytimetext")
    private String daytimetext;
    @SerializedName("discountCode")
    private String discountCode;
    @SerializedName("appKey")
    private String appKey;
    @SerializedName("appSecret")
    private String appSecret;
    @SerializedName("os")
    private String os;
    @SerializedName("version")
    private String version;



    /**
     * Leaves every field null except the empty passenger list. chairnum in particular must be set
     * before toHashMap is called, because toStringChairs iterates it directly and a null list
     * throws NullPointerException.
     */
    public RegisterBusRequestNew() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: the typed passenger list, the
     * chair string list, then the strings from personscode through version. A new field must be
     * added at the same position in both methods, or every later field is read shifted.
     */
    protected RegisterBusRequestNew(Parcel in) {
        listModelPassengerInfoBuses = in.createTypedArrayList(PassengerInfoBus.CREATOR);
        chairnum = in.createStringArrayList();
        personscode = in.readString();
        birthday = in.readString();
        personsPersianFirstName1 = in.readString();
        personsPersianLastName = in.readString();
        personstypeage = in.readString();
        phonnumber = in.readString();
        email = in.readString();
        seccode = in.readString();
        numberp = in.readString();
        id = in.readString();
        company = in.readString();
        token = in.readString();
        deparureDate = in.readString();
        deparureTime = in.readString();
        meliat = in.readString();
        busType = in.readString();
        source = in.readString();
        destination = in.readString();
        capacity = in.readString();
        price = in.readString();
        vip = in.readString();
        searchId = in.readString();
        img = in.readString();
        daytime = in.readString();
        daytimetext = in.readString();
        discountCode = in.readString();
        appKey = in.readString();
        appSecret = in.readString();
        os = in.readString();
        version = in.readString();
    }

    /**
     * Mirrors the Parcel constructor. writeTypedList and writeStringList also record a null list,
     * which createTypedArrayList and createStringArrayList read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(listModelPassengerInfoBuses);
        dest.writeStringList(chairnum);
        dest.writeString(personscode);
        dest.writeString(birthday);
        dest.writeString(personsPersianFirstName1);
        dest.writeString(personsPersianLastName);
        dest.writeString(personstypeage);
        dest.writeString(phonnumber);
        dest.writeString(email);
        dest.writeString(seccode);
        dest.writeString(numberp);
        dest.writeString(id);
        dest.writeString(company);
        dest.writeString(token);
        dest.writeString(deparureDate);
        dest.writeString(deparureTime);
        dest.writeString(meliat);
        dest.writeString(busType);
        dest.writeString(source);
        dest.writeString(destination);
        dest.writeString(capacity);
        dest.writeString(price);
        dest.writeString(vip);
        dest.writeString(searchId);
        dest.writeString(img);
        dest.writeString(daytime);
        dest.writeString(daytimetext);
        dest.writeString(discountCode);
        dest.writeString(appKey);
        dest.writeString(appSecret);
        dest.writeString(os);
        dest.writeString(version);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<PassengerInfoBus> getListModelPassengerInfoBuses() {
        return listModelPassengerInfoBuses;
    }

    public void setListModelPassengerInfoBuses(List<PassengerInfoBus> listModelPassengerInfoBuses) {
        this.listModelPassengerInfoBuses = listModelPassengerInfoBuses;
    }

    public List<String> getChairnum() {
        return chairnum;
    }

    public void setChairnum(List<String> chairnum) {
        this.chairnum = chairnum;
    }

    public String getPersonscode() {
        return personscode;
    }

    public void setPersonscode(String personscode) {
        this.personscode = personscode;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getPersonsPersianFirstName1() {
        return personsPersianFirstName1;
    }

    public void setPersonsPersianFirstName1(String personsPersianFirstName1) {
        this.personsPersianFirstName1 = personsPersianFirstName1;
    }

    public String getPersonsPersianLastName() {
        return personsPersianLastName;
    }

    public void setPersonsPersianLastName(String personsPersianLastName) {
        this.personsPersianLastName = personsPersianLastName;
    }

    public String getPersonstypeage() {
        return personstypeage;
    }

    public void setPersonstypeage(String personstypeage) {
        this.personstypeage = personstypeage;
    }

    public String getPhonnumber() {
        return phonnumber;
    }

    public void setPhonnumber(String phonnumber) {
        this.phonnumber = phonnumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSeccode() {
        return seccode;
    }

    public void setSeccode(String seccode) {
        this.seccode = seccode;
    }

    public String getNumberp() {
        return numberp;
    }

    public void setNumberp(String numberp) {
        this.numberp = numberp;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDeparureDate() {
        return deparureDate;
    }

    public void setDeparureDate(String deparureDate) {
        this.deparureDate = deparureDate;
    }

    public String getDeparureTime() {
        return deparureTime;
    }

    public void setDeparureTime(String deparureTime) {
        this.deparureTime = deparureTime;
    }

    public String getMeliat() {
        return meliat;
    }

    public void setMeliat(String meliat) {
        this.meliat = meliat;
    }

    public String getBusType() {
        return busType;
    }

    public void setBusType(String busType) {
        this.busType = busType;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getSearchId() {
        return searchId;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getDaytime() {
        return daytime;
    }

    public void setDaytime(String daytime) {
        this.daytime = daytime;
    }

    public String getDaytimetext() {
        return daytimetext;
    }

    public void setDaytimetext(String daytimetext) {
        this.daytimetext = daytimetext;
    }

    public String getDiscountCode() {
        return discountCode;
    }

    public void setDiscountCode(String discountCode) {
        this.discountCode = discountCode;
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

    @Override
    public String toString() {
        try {
            final Exclude exclude = new Exclude();
            GsonBuilder gsonBuilder = new GsonBuilder()
                    .addDeserializationExclusionStrategy(exclude)
                    .addSerializationExclusionStrategy(exclude);
            Gson gson = gsonBuilder.create();
            return gson.toJson(this);

        } catch (Exception e) {
            e.getMessage();
            return "";
        }
    }

    /**
     * Builds the form parameters by hand rather than from the annotations. Persons and chairs
     * become bracketed text under keys ending in [], and the other values are copied as they are,
     * so a null stays null in the HashMap. birthday, appKey, appSecret, os and version are not put
     * in the map; they appear only in the toString JSON.
     */
    public HashMap<String, String> toHashMap() {
        HashMap<String, String> param = new HashMap<>();
        // List.toString joins the per-passenger strings with ", " inside square brackets. For
        // example, two passengers give "[{birthday=..., ...}, {birthday=..., ...}]".
        param.put("persons[]", toHashMapList().toString());
        param.put("chairnum[]", toStringChairs());
        param.put("personscode", getPersonscode());
        param.put("personsPersianFirstName1", getPersonsPersianFirstName1());
        param.put("personsPersianLastName", getPersonsPersianLastName());
        param.put("personstypeage", getPersonstypeage());
        param.put("phonnumber", getPhonnumber());
        param.put("email", getEmail());
        param.put("seccode", getSeccode());
        param.put("numberp", getNumberp());
        param.put("id", getId());
        param.put("company", getCompany());
        param.put("token", getToken());
        param.put("deparureDate", getDeparureDate());
        param.put("deparureTime", getDeparureTime());
        // String.valueOf with a null reference puts the text "null" here, whereas the other
        // entries put an actual null value.
        param.put("meliat", String.valueOf(getMeliat()));
        param.put("busType", getBusType());
        param.put("source", getSource());
        param.put("destination", getDestination());
        param.put("capacity", getCapacity());
        param.put("price", getPrice());
        param.put("vip", getVip());
        param.put("searchId", getSearchId());
        param.put("img", getImg());
        param.put("daytime", getDaytime());
        param.put("daytimetext", getDaytimetext());
        param.put("discountCode", getDiscountCode());
        return param;
    }

    /**
     * Renders each passenger as one string with keys in a fixed order: birthday, nationalCode,
     * gender, persianLastName, persianFirstName. Values are appended without quoting, so a null
     * field shows as the text null. An empty passenger list gives an empty list, and each call
     * builds a new list.
     */
    public List<String> toHashMapList() {
        List<String> param = new ArrayList<>();
        for (PassengerInfoBus info : listModelPassengerInfoBuses) {
            param.add("{birthday=" + info.getBirthday() +
                    ", nationalCode=" + info.getNationalCode() +
                    ", gender=" + info.getGender() +
                    ", persianLastName=" + info.getPersianLastName() +
                    ", persianFirstName=" + info.getPersianFirstName() + '}');
        }
        return param;
    }

    /**
     * Wraps each seat in braces, joins them with commas and encloses the result in square
     * brackets. For seats "3" and "4" the loop builds "{3},{4}," and dropping the trailing comma
     * gives "[{3},{4}]".
     */
    private String toStringChairs() {
        StringBuilder builder = new StringBuilder();
        for (String s : getChairnum()) {
            builder.append("{").append(s).append("},");
        }
        // With no seats the builder is empty, and deleteCharAt(-1) would throw, so this guard lets
        // an empty list yield "[]".
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return "[" + builder.toString() + "]";
    }

    class Exclude implements ExclusionStrategy {

        @Override
        public boolean shouldSkipClass(Class<?> pClass) {
            return false;
        }

        @Override
        public boolean shouldSkipField(FieldAttributes pField) {
            return pField.getAnnotation(SerializedName.class) == null;
        }
    }
}
