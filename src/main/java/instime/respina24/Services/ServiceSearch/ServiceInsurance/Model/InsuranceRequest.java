/*
 * Collects the traveller's details field by field through its setters, then goes out in two forms.
 * doInsuranceRequest turns it into the JSON body through the @SerializedName keys, and the Parcel
 * form carries it between screens. Every field is a String, so the Parcel needs no null flags:
 * writeString and readString carry null as it is.
 */
package instime.respina24.Services.ServiceSearch.ServiceInsurance.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The traveller's registration for a plan, sent as JSON. Parcelable: the traveller screen gets it
 * back to refill its form.
 */
public class InsuranceRequest implements Parcelable {
    /**
     * The JSON key is spelled "disscountHas" to match the field. Renaming the field alone leaves
     * the wire key unchanged, but editing the annotation changes what the server receives.
     */
    @SerializedName("disscountHas")
    private String disscountHas;
    @SerializedName("discountCode")
    private String discountCode;
    /**
     * birthDate and birthDatetxt are sent under separate keys and are set on their own, one setter
     * each.
     */
    @SerializedName("birthDate")
    private String birthDate;
    @SerializedName("birthDatetxt")
    private String birthDatetxt;
    @SerializedName("captcha")
    private String captcha;
    @SerializedName("captchaFlight")
    private String captchaFlight;
    @SerializedName("countryCode")
    private String countryCode;
    @SerializedName("countryName")
    private String countryName;
    @SerializedName("durationOfStay")
    private String durationOfStay;
    @SerializedName("email")
    private String email;
    @SerializedName("englishFirstName")
    private String englishFirstName;
    @SerializedName("englishLastName")
    private String englishLastName;
    @SerializedName("gender")
    private String gender;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("nationalCode")
    private String nationalCode;
    @SerializedName("passportNo")
    private String passportNo;
    @SerializedName("persianFirstName")
    private String persianFirstName;
    @SerializedName("persianLastName")
    private String persianLastName;
    @SerializedName("planCode")
    private String planCode;
    @SerializedName("travelKind")
    private String travelKind;
    /**
     * The map-based calls in InsuranceApi add "os" through getBaseParams, but the register call
     * sends only this object's JSON, so this field carries that value for registration.
     */
    @SerializedName("os")
    private String os;

    /**
     * Needed by callers that build a request step by step. Every field starts as null, and a
     * default Gson leaves null fields out of the JSON, so unset fields are simply missing from the
     * body.
     */
    public InsuranceRequest() {
    }

    /**
     * Must read the 21 strings in exactly the order writeToParcel writes them. A Parcel stores no
     * field names, so one swapped line shifts every later value into the wrong field.
     */
    protected InsuranceRequest(Parcel in) {
        disscountHas = in.readString();
        discountCode = in.readString();
        birthDate = in.readString();
        birthDatetxt = in.readString();
        captcha = in.readString();
        captchaFlight = in.readString();
        countryCode = in.readString();
        countryName = in.readString();
        durationOfStay = in.readString();
        email = in.readString();
        englishFirstName = in.readString();
        englishLastName = in.readString();
        gender = in.readString();
        mobile = in.readString();
        nationalCode = in.readString();
        passportNo = in.readString();
        persianFirstName = in.readString();
        persianLastName = in.readString();
        planCode = in.readString();
        travelKind = in.readString();
        os = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild a request from a Bundle or Intent. newArray gives
     * a typed array of the requested size.
     */
    public static final Creator<InsuranceRequest> CREATOR = new Creator<InsuranceRequest>() {
        @Override
        public InsuranceRequest createFromParcel(Parcel in) {
            return new InsuranceRequest(in);
        }

        @Override
        public InsuranceRequest[] newArray(int size) {
            return new InsuranceRequest[size];
        }
    };

    /**
     * Returns 0 because the object holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(disscountHas);
        dest.writeString(discountCode);
        dest.writeString(birthDate);
        dest.writeString(birthDatetxt);
        dest.writeString(captcha);
        dest.writeString(captchaFlight);
        dest.writeString(countryCode);
        dest.writeString(countryName);
        dest.writeString(durationOfStay);
        dest.writeString(email);
        dest.writeString(englishFirstName);
        dest.writeString(englishLastName);
        dest.writeString(gender);
        dest.writeString(mobile);
        dest.writeString(nationalCode);
        dest.writeString(passportNo);
        dest.writeString(persianFirstName);
        dest.writeString(persianLastName);
        dest.writeString(planCode);
        dest.writeString(travelKind);
        dest.writeString(os);
    }

    /**
     * birthDate, birthDatetxt, captcha, captchaFlight, countryCode, countryName, durationOfStay,
     * planCode, os and disscountHas have setters only. They leave the object only through the JSON
     * body and the Parcel.
     */
    public void setDisscountHas(String disscountHas) {
        this.disscountHas = disscountHas;
    }

    public String getDiscountCode() {
        return discountCode;
    }

    public void setDiscountCode(String discountCode) {
        this.discountCode = discountCode;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setBirthDatetxt(String birthDatetxt) {
        this.birthDatetxt = birthDatetxt;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public void setCaptchaFlight(String captchaFlight) {
        this.captchaFlight = captchaFlight;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setDurationOfStay(String durationOfStay) {
        this.durationOfStay = durationOfStay;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEnglishFirstName() {
        return englishFirstName;
    }

    public void setEnglishFirstName(String englishFirstName) {
        this.englishFirstName = englishFirstName;
    }

    public String getEnglishLastName() {
        return englishLastName;
    }

    public void setEnglishLastName(String englishLastName) {
        this.englishLastName = englishLastName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNationalCode() {
        return nationalCode;
    }

    public void setNationalCode(String nationalCode) {
        this.nationalCode = nationalCode;
    }

    public String getPassportNo() {
        return passportNo;
    }

    public void setPassportNo(String passportNo) {
        this.passportNo = passportNo;
    }

    public String getPersianFirstName() {
        return persianFirstName;
    }

    public void setPersianFirstName(String persianFirstName) {
        this.persianFirstName = persianFirstName;
    }

    public String getPersianLastName() {
        return persianLastName;
    }

    public void setPersianLastName(String persianLastName) {
        this.persianLastName = persianLastName;
    }

    public void setPlanCode(String planCode) {
        this.planCode = planCode;
    }

    public String getTravelKind() {
        return travelKind;
    }

    public void setTravelKind(String travelKind) {
        this.travelKind = travelKind;
    }

    public void setOs(String os) {
        this.os = os;
    }
}
