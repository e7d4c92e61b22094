/*
 * Maps one JSON object of user data onto private m-prefixed fields, each filled by Gson from the
 * key named in its @SerializedName. The camelCase getters and setters read and replace those
 * fields one to one. A JSON key that is absent leaves its field null, and no setter checks,
 * defaults or converts its argument. The snake_case getters at the end read the same fields as
 * their camelCase twins. Only getUser_etebar changes the value, turning it into text with "0" for
 * null.
 */
package instime.respina24.Services.Authentication.Controller;

import com.google.gson.annotations.SerializedName;

public class Value {

    /**
     * Fields typed Object take whatever JSON value arrives. Gson's default mapping gives a String
     * for a string, a Double for any number, a map for an object and null for null, so a caller
     * must check the runtime type before casting.
     */
    @SerializedName("endtime")
    private Object mEndtime;
    /**
     * Long fields accept whole numbers only. A JSON value of 2.0 parses to 2, while 2.5 makes Gson
     * throw, which fails the whole parse, not just this field.
     */
    @SerializedName("farasoo")
    private Long mFarasoo;
    @SerializedName("group_id")
    private Long mGroupId;
    @SerializedName("starttime")
    private Object mStarttime;
    @SerializedName("supervisor")
    private Long mSupervisor;
    @SerializedName("user_about")
    private String mUserAbout;
    @SerializedName("user_accept")
    private Long mUserAccept;
    @SerializedName("user_active")
    private Long mUserActive;
    @SerializedName("user_add")
    private String mUserAdd;
    @SerializedName("user_allowtell")
    private Long mUserAllowtell;
    /**
     * Held as a Long, so a cellphone sent as the string "0912" parses to 912 and loses its leading
     * zero when turned back into text. EditShebaRequest carries the same JSON key as a String.
     */
    @SerializedName("user_cellphone")
    private Long mUserCellphone;
    @SerializedName("user_cellphoneAM")
    private String mUserCellphoneAM;
    @SerializedName("user_cellphoneAN")
    private String mUserCellphoneAN;
    @SerializedName("user_city")
    private String mUserCity;
    @SerializedName("user_dakheli")
    private String mUserDakheli;
    @SerializedName("user_date_register")
    private Long mUserDateRegister;
    @SerializedName("user_discount")
    private Long mUserDiscount;
    @SerializedName("user_email")
    private String mUserEmail;
    @SerializedName("user_EmailAM")
    private String mUserEmailAM;
    @SerializedName("user_EmailAN")
    private String mUserEmailAN;
    @SerializedName("user_esterdad")
    private String mUserEsterdad;
    @SerializedName("user_esterdadstatus")
    private Long mUserEsterdadstatus;
    @SerializedName("user_etebar")
    private Long mUserEtebar;
    @SerializedName("user_grade")
    private Long mUserGrade;
    @SerializedName("user_hami")
    private String mUserHami;
    /**
     * EditShebaRequest holds user_id as a String. Converting this field with String.valueOf gives
     * the text "null" when the key was absent, not an empty value.
     */
    @SerializedName("user_id")
    private Long mUserId;
    @SerializedName("user_image")
    private String mUserImage;
    @SerializedName("user_imageb")
    private String mUserImageb;
    /**
     * Coordinates are held as Double, so a latitude with a fractional part parses.
     */
    @SerializedName("user_lat")
    private Double mUserLat;
    @SerializedName("user_level")
    private Long mUserLevel;
    @SerializedName("user_limit")
    private Long mUserLimit;
    /**
     * Typed Double like the latitude, and left null rather than 0.0 when the key is missing.
     */
    @SerializedName("user_lng")
    private Double mUserLng;
    @SerializedName("user_meli")
    private String mUserMeli;
    @SerializedName("user_mojodi")
    private Long mUserMojodi;
    @SerializedName("user_mojodiblock")
    private Long mUserMojodiblock;
    @SerializedName("user_name")
    private String mUserName;
    @SerializedName("user_nameA")
    private String mUserNameA;
    @SerializedName("user_nameAM")
    private String mUserNameAM;
    @SerializedName("user_nameAN")
    private String mUserNameAN;
    /**
     * Same JSON key that EditShebaRequest uses for its card name, and readable here through both
     * getUserNamekart and getUser_namekart.
     */
    @SerializedName("user_namekart")
    private String mUserNamekart;
    @SerializedName("user_pass")
    private String mUserPass;
    @SerializedName("user_posti")
    private String mUserPosti;
    /**
     * Declared Object, so a numeric profit arrives as a Double even when it is a whole number.
     */
    @SerializedName("user_profit")
    private Object mUserProfit;
    @SerializedName("user_rank")
    private Long mUserRank;
    @SerializedName("user_rezerv")
    private String mUserRezerv;
    @SerializedName("user_sec")
    private Long mUserSec;
    /**
     * Gson matches this key exactly and case-sensitively, so it must arrive in this camelCase
     * spelling, unlike the snake_case keys around it.
     */
    @SerializedName("userSendSmsTime")
    private Object mUserSendSmsTime;
    @SerializedName("user_shomarekart")
    private String mUserShomarekart;
    /**
     * The key is spelled user_shomareshaba, which is not the same string as the user_shomaresheba
     * key in EditShebaRequest, so the two cannot be matched by key name.
     */
    @SerializedName("user_shomareshaba")
    private String mUserShomareshaba;
    /**
     * These flags are Long objects, so compare them with equals or after unboxing. Using ==
     * between two Longs compares identity, which only happens to agree inside the cached range of
     * -128 to 127.
     */
    @SerializedName("user_showcell")
    private Long mUserShowcell;
    @SerializedName("user_showmap")
    private Long mUserShowmap;
    @SerializedName("user_showtell")
    private Long mUserShowtell;
    @SerializedName("user_showtell2")
    private Long mUserShowtell2;
    @SerializedName("user_site")
    private String mUserSite;
    @SerializedName("user_state")
    private String mUserState;
    @SerializedName("user_status")
    private Long mUserStatus;
    @SerializedName("user_tell")
    private String mUserTell;
    @SerializedName("user_tell2")
    private String mUserTell2;
    @SerializedName("user_type")
    private String mUserType;
    @SerializedName("user_unit_id")
    private Object mUserUnitId;
    @SerializedName("user_unit_name")
    private Object mUserUnitName;
    @SerializedName("vac_per_month")
    private Object mVacPerMonth;
    @SerializedName("vacation")
    private Long mVacation;

    /**
     * Returns the raw parsed value, whose runtime type depends on the JSON, as described at the
     * Object fields.
     */
    public Object getEndtime() {
        return mEndtime;
    }

    /**
     * Accepts any object, including null, and stores it without conversion.
     */
    public void setEndtime(Object endtime) {
        mEndtime = endtime;
    }

    /**
     * Returns null when the key was absent. Unboxing into a long at the call site then throws
     * NullPointerException.
     */
    public Long getFarasoo() {
        return mFarasoo;
    }

    public void setFarasoo(Long farasoo) {
        mFarasoo = farasoo;
    }

    public Long getGroupId() {
        return mGroupId;
    }

    public void setGroupId(Long groupId) {
        mGroupId = groupId;
    }

    public Object getStarttime() {
        return mStarttime;
    }

    public void setStarttime(Object starttime) {
        mStarttime = starttime;
    }

    public Long getSupervisor() {
        return mSupervisor;
    }

    public void setSupervisor(Long supervisor) {
        mSupervisor = supervisor;
    }

    public String getUserAbout() {
        return mUserAbout;
    }

    public void setUserAbout(String userAbout) {
        mUserAbout = userAbout;
    }

    public Long getUserAccept() {
        return mUserAccept;
    }

    public void setUserAccept(Long userAccept) {
        mUserAccept = userAccept;
    }

    public Long getUserActive() {
        return mUserActive;
    }

    public void setUserActive(Long userActive) {
        mUserActive = userActive;
    }

    public String getUserAdd() {
        return mUserAdd;
    }

    public void setUserAdd(String userAdd) {
        mUserAdd = userAdd;
    }

    public Long getUserAllowtell() {
        return mUserAllowtell;
    }

    public void setUserAllowtell(Long userAllowtell) {
        mUserAllowtell = userAllowtell;
    }

    public Long getUserCellphone() {
        return mUserCellphone;
    }

    public void setUserCellphone(Long userCellphone) {
        mUserCellphone = userCellphone;
    }

    public String getUserCellphoneAM() {
        return mUserCellphoneAM;
    }

    public void setUserCellphoneAM(String userCellphoneAM) {
        mUserCellphoneAM = userCellphoneAM;
    }

    public String getUserCellphoneAN() {
        return mUserCellphoneAN;
    }

    public void setUserCellphoneAN(String userCellphoneAN) {
        mUserCellphoneAN = userCellphoneAN;
    }

    public String getUserCity() {
        return mUserCity;
    }

    public void setUserCity(String userCity) {
        mUserCity = userCity;
    }

    public String getUserDakheli() {
        return mUserDakheli;
    }

    public void setUserDakheli(String userDakheli) {
        mUserDakheli = userDakheli;
    }

    /**
     * Returns the whole number as parsed; this class fixes no unit or epoch for it.
     */
    public Long getUserDateRegister() {
        return mUserDateRegister;
    }

    public void setUserDateRegister(Long userDateRegister) {
        mUserDateRegister = userDateRegister;
    }

    public Long getUserDiscount() {
        return mUserDiscount;
    }

    public void setUserDiscount(Long userDiscount) {
        mUserDiscount = userDiscount;
    }

    public String getUserEmail() {
        return mUserEmail;
    }

    public void setUserEmail(String userEmail) {
        mUserEmail = userEmail;
    }

    public String getUserEmailAM() {
        return mUserEmailAM;
    }

    public void setUserEmailAM(String userEmailAM) {
        mUserEmailAM = userEmailAM;
    }

    public String getUserEmailAN() {
        return mUserEmailAN;
    }

    public void setUserEmailAN(String userEmailAN) {
        mUserEmailAN = userEmailAN;
    }

    public String getUserEsterdad() {
        return mUserEsterdad;
    }

    public void setUserEsterdad(String userEsterdad) {
        mUserEsterdad = userEsterdad;
    }

    public Long getUserEsterdadstatus() {
        return mUserEsterdadstatus;
    }

    public void setUserEsterdadstatus(Long userEsterdadstatus) {
        mUserEsterdadstatus = userEsterdadstatus;
    }

    /**
     * Returns the Long or null. Use getUser_etebar when text with a "0" fallback is needed.
     */
    public Long getUserEtebar() {
        return mUserEtebar;
    }

    public void setUserEtebar(Long userEtebar) {
        mUserEtebar = userEtebar;
    }

    public Long getUserGrade() {
        return mUserGrade;
    }

    public void setUserGrade(Long userGrade) {
        mUserGrade = userGrade;
    }

    public String getUserHami() {
        return mUserHami;
    }

    public void setUserHami(String userHami) {
        mUserHami = userHami;
    }

    public Long getUserId() {
        return mUserId;
    }

    public void setUserId(Long userId) {
        mUserId = userId;
    }

    public String getUserImage() {
        return mUserImage;
    }

    public void setUserImage(String userImage) {
        mUserImage = userImage;
    }

    public String getUserImageb() {
        return mUserImageb;
    }

    public void setUserImageb(String userImageb) {
        mUserImageb = userImageb;
    }

    /**
     * May return null when the key was absent. Assigning the result to a primitive double then
     * throws NullPointerException.
     */
    public Double getUserLat() {
        return mUserLat;
    }

    public void setUserLat(Double userLat) {
        mUserLat = userLat;
    }

    public Long getUserLevel() {
        return mUserLevel;
    }

    public void setUserLevel(Long userLevel) {
        mUserLevel = userLevel;
    }

    public Long getUserLimit() {
        return mUserLimit;
    }

    public void setUserLimit(Long userLimit) {
        mUserLimit = userLimit;
    }

    public Double getUserLng() {
        return mUserLng;
    }

    public void setUserLng(Double userLng) {
        mUserLng = userLng;
    }

    public String getUserMeli() {
        return mUserMeli;
    }

    public void setUserMeli(String userMeli) {
        mUserMeli = userMeli;
    }

    /**
     * Same null rule as the other Long getters: check for null before unboxing.
     */
    public Long getUserMojodi() {
        return mUserMojodi;
    }

    public void setUserMojodi(Long userMojodi) {
        mUserMojodi = userMojodi;
    }

    public Long getUserMojodiblock() {
        return mUserMojodiblock;
    }

    public void setUserMojodiblock(Long userMojodiblock) {
        mUserMojodiblock = userMojodiblock;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    public String getUserNameA() {
        return mUserNameA;
    }

    public void setUserNameA(String userNameA) {
        mUserNameA = userNameA;
    }

    public String getUserNameAM() {
        return mUserNameAM;
    }

    public void setUserNameAM(String userNameAM) {
        mUserNameAM = userNameAM;
    }

    public String getUserNameAN() {
        return mUserNameAN;
    }

    public void setUserNameAN(String userNameAN) {
        mUserNameAN = userNameAN;
    }

    public String getUserNamekart() {
        return mUserNamekart;
    }

    public void setUserNamekart(String userNamekart) {
        mUserNamekart = userNamekart;
    }

    /**
     * Plain pass-through like the other getters; nothing in this class transforms or omits this
     * field.
     */
    public String getUserPass() {
        return mUserPass;
    }

    public void setUserPass(String userPass) {
        mUserPass = userPass;
    }

    public String getUserPosti() {
        return mUserPosti;
    }

    public void setUserPosti(String userPosti) {
        mUserPosti = userPosti;
    }

    public Object getUserProfit() {
        return mUserProfit;
    }

    public void setUserProfit(Object userProfit) {
        mUserProfit = userProfit;
    }

    public Long getUserRank() {
        return mUserRank;
    }

    public void setUserRank(Long userRank) {
        mUserRank = userRank;
    }

    public String getUserRezerv() {
        return mUserRezerv;
    }

    public void setUserRezerv(String userRezerv) {
        mUserRezerv = userRezerv;
    }

    public Long getUserSec() {
        return mUserSec;
    }

    public void setUserSec(Long userSec) {
        mUserSec = userSec;
    }

    public Object getUserSendSmsTime() {
        return mUserSendSmsTime;
    }

    public void setUserSendSmsTime(Object userSendSmsTime) {
        mUserSendSmsTime = userSendSmsTime;
    }

    public String getUserShomarekart() {
        return mUserShomarekart;
    }

    public void setUserShomarekart(String userShomarekart) {
        mUserShomarekart = userShomarekart;
    }

    public String getUserShomareshaba() {
        return mUserShomareshaba;
    }

    public void setUserShomareshaba(String userShomareshaba) {
        mUserShomareshaba = userShomareshaba;
    }

    public Long getUserShowcell() {
        return mUserShowcell;
    }

    public void setUserShowcell(Long userShowcell) {
        mUserShowcell = userShowcell;
    }

    public Long getUserShowmap() {
        return mUserShowmap;
    }

    public void setUserShowmap(Long userShowmap) {
        mUserShowmap = userShowmap;
    }

    public Long getUserShowtell() {
        return mUserShowtell;
    }

    public void setUserShowtell(Long userShowtell) {
        mUserShowtell = userShowtell;
    }

    public Long getUserShowtell2() {
        return mUserShowtell2;
    }

    public void setUserShowtell2(Long userShowtell2) {
        mUserShowtell2 = userShowtell2;
    }

    public String getUserSite() {
        return mUserSite;
    }

    public void setUserSite(String userSite) {
        mUserSite = userSite;
    }

    public String getUserState() {
        return mUserState;
    }

    public void setUserState(String userState) {
        mUserState = userState;
    }

    public Long getUserStatus() {
        return mUserStatus;
    }

    public void setUserStatus(Long userStatus) {
        mUserStatus = userStatus;
    }

    public String getUserTell() {
        return mUserTell;
    }

    public void setUserTell(String userTell) {
        mUserTell = userTell;
    }

    public String getUserTell2() {
        return mUserTell2;
    }

    public void setUserTell2(String userTell2) {
        mUserTell2 = userTell2;
    }

    public String getUserType() {
        return mUserType;
    }

    public void setUserType(String userType) {
        mUserType = userType;
    }

    public Object getUserUnitId() {
        return mUserUnitId;
    }

    public void setUserUnitId(Object userUnitId) {
        mUserUnitId = userUnitId;
    }

    public Object getUserUnitName() {
        return mUserUnitName;
    }

    public void setUserUnitName(Object userUnitName) {
        mUserUnitName = userUnitName;
    }

    public Object getVacPerMonth() {
        return mVacPerMonth;
    }

    public void setVacPerMonth(Object vacPerMonth) {
        mVacPerMonth = vacPerMonth;
    }

    public Long getVacation() {
        return mVacation;
    }

    public void setVacation(Long vacation) {
        mVacation = vacation;
    }

    /**
     * Snake_case twin of getUserEmail that reads the same field, so the two always return the same
     * value. No snake_case setter exists, so writes go through setUserEmail.
     */
    public String getUser_email() {
        return mUserEmail;
    }

    /**
     * Reads the same field as getUserNamekart; setUserNamekart changes what both return.
     */
    public String getUser_namekart() {
        return mUserNamekart;
    }

    /**
     * Reads the same field as getUserShomareshaba, under the spelling of its JSON key.
     */
    public String getUser_shomareshaba() {
        return mUserShomareshaba;
    }

    /**
     * Unlike getUserEtebar, returns text and never null. A null field gives "0", 2500 gives "2500"
     * and -300 gives "-300".
     */
    public String getUser_etebar() {
        // The null check comes first because String.valueOf on a null Long would produce the text
        // "null" instead of "0".
        return mUserEtebar == null ? "0" : String.valueOf(mUserEtebar);
    }

}
