/*
 * Holds the contact details that the activity in this package shows, as Gson fills them from JSON
 * whose keys match each @SerializedName value. Besides a company address and coordinates, it
 * carries five channels (email, mobile, phone, WhatsApp id, Telegram id) for each of nine support
 * desks: internal tour, hotel and flight, bus, external flight, hotel and tour, visa, and train.
 * There are no setters and no constructor logic. Gson writes the private fields by reflection, and
 * callers can only read them through the getters. A key missing from the JSON leaves its field
 * null, and each getter returns that null as it is.
 */
package instime.respina24.Services.ContactUs;

import com.google.gson.annotations.SerializedName;

public class Contact {
    /**
     * Free-text address, which setupMapStatic in the activity puts unchanged into the address
     * TextView.
     */
    @SerializedName("address")
    private String address;
    /**
     * Coordinates are kept as strings, not numbers, because the activity only joins them into the
     * static map URL and hands them to the map helper. Whatever text the server sends, such as
     * "35.7", is used as it is, with no parsing and no range check.
     */
    @SerializedName("companyLatitude")
    private String companyLatitude;
    @SerializedName("companyLongitude")
    private String companyLongitude;

    /**
     * Internal tour desk. Each desk group below repeats the same five keys in the same order. The
     * activity reads the email, WhatsApp and Telegram fields for the icon that was tapped. Its
     * WhatsApp handler rewrites the first 0 of the WhatsApp id to +98, so that id is expected to
     * be a local number that starts with 0.
     */
    @SerializedName("internalTourSupportEmail")
    private String internalTourSupportEmail;
    @SerializedName("internalTourSupportMobile")
    private String internalTourSupportMobile;
    @SerializedName("internalTourSupportPhone")
    private String internalTourSupportPhone;
    /**
     * Telegram ids are only ever used as the path after the activity's telegram.me base URL.
     */
    @SerializedName("internalTourSupportWhatsAppId")
    private String internalTourSupportWhatsAppId;
    @SerializedName("internalTourSupportTelegramId")
    private String internalTourSupportTelegramId;

    /**
     * Internal hotel desk, read by the activity's imgTelegramHotel, imgEmailHotel and
     * imgWhatsUpHotel cases.
     */
    @SerializedName("internalHotelSupportEmail")
    private String internalHotelSupportEmail;
    @SerializedName("internalHotelSupportMobile")
    private String internalHotelSupportMobile;
    @SerializedName("internalHotelSupportPhone")
    private String internalHotelSupportPhone;
    @SerializedName("internalHotelSupportWhatsAppId")
    private String internalHotelSupportWhatsAppId;
    @SerializedName("internalHotelSupportTelegramId")
    private String internalHotelSupportTelegramId;

    /**
     * Internal flight desk, read by the activity's DomesticFlight view ids.
     */
    @SerializedName("internalFlightSupportEmail")
    private String internalFlightSupportEmail;
    @SerializedName("internalFlightSupportMobile")
    private String internalFlightSupportMobile;
    @SerializedName("internalFlightSupportPhone")
    private String internalFlightSupportPhone;
    @SerializedName("internalFlightSupportWhatsAppId")
    private String internalFlightSupportWhatsAppId;
    @SerializedName("internalFlightSupportTelegramId")
    private String internalFlightSupportTelegramId;

    /**
     * Bus desk. The activity's WhatsApp switch groups it with the three internal desks.
     */
    @SerializedName("busSupportEmail")
    private String busSupportEmail;
    @SerializedName("busSupportMobile")
    private String busSupportMobile;
    @SerializedName("busSupportPhone")
    private String busSupportPhone;
    @SerializedName("busSupportWhatsAppId")
    private String busSupportWhatsAppId;
    @SerializedName("busSupportTelegramId")
    private String busSupportTelegramId;

    /**
     * External flight desk, read by the activity's InternationalFlight view ids.
     */
    @SerializedName("externalFlightSupportEmail")
    private String externalFlightSupportEmail;
    @SerializedName("externalFlightSupportMobile")
    private String externalFlightSupportMobile;
    @SerializedName("externalFlightSupportPhone")
    private String externalFlightSupportPhone;
    @SerializedName("externalFlightSupportWhatsAppId")
    private String externalFlightSupportWhatsAppId;
    @SerializedName("externalFlightSupportTelegramId")
    private String externalFlightSupportTelegramId;

    /**
     * External hotel desk, read by the activity's InternationalHotel view ids.
     */
    @SerializedName("externalHotelSupportEmail")
    private String externalHotelSupportEmail;
    @SerializedName("externalHotelSupportMobile")
    private String externalHotelSupportMobile;
    @SerializedName("externalHotelSupportPhone")
    private String externalHotelSupportPhone;
    @SerializedName("externalHotelSupportWhatsAppId")
    private String externalHotelSupportWhatsAppId;
    @SerializedName("externalHotelSupportTelegramId")
    private String externalHotelSupportTelegramId;

    /**
     * External tour desk, read by the activity's InternationalTour view ids.
     */
    @SerializedName("externalTourSupportEmail")
    private String externalTourSupportEmail;
    @SerializedName("externalTourSupportMobile")
    private String externalTourSupportMobile;
    @SerializedName("externalTourSupportPhone")
    private String externalTourSupportPhone;
    @SerializedName("externalTourSupportWhatsAppId")
    private String externalTourSupportWhatsAppId;
    @SerializedName("externalTourSupportTelegramId")
    private String externalTourSupportTelegramId;

    /**
     * Visa desk, with the same five keys as the others.
     */
    @SerializedName("visaSupportEmail")
    private String visaSupportEmail;
    @SerializedName("visaSupportMobile")
    private String visaSupportMobile;
    @SerializedName("visaSupportPhone")
    private String visaSupportPhone;
    @SerializedName("visaSupportWhatsAppId")
    private String visaSupportWhatsAppId;
    @SerializedName("visaSupportTelegramId")
    private String visaSupportTelegramId;

    /**
     * Train desk, read by the activity's Train view ids.
     */
    @SerializedName("trainSupportEmail")
    private String trainSupportEmail;
    @SerializedName("trainSupportMobile")
    private String trainSupportMobile;
    @SerializedName("trainSupportPhone")
    private String trainSupportPhone;
    @SerializedName("trainSupportWhatsAppId")
    private String trainSupportWhatsAppId;
    @SerializedName("trainSupportTelegramId")
    private String trainSupportTelegramId;


    /**
     * Getters do no formatting and supply no default: each returns the parsed string or null. A
     * caller that joins one into a URL therefore gets the literal text "null" when the key was
     * missing.
     */
    public String getAddress() {
        return address;
    }

    /**
     * Used together with getCompanyLongitude to set both the map centre and the marker.
     */
    public String getCompanyLatitude() {
        return companyLatitude;
    }

    public String getCompanyLongitude() {
        return companyLongitude;
    }

    public String getInternalTourSupportEmail() {
        return internalTourSupportEmail;
    }

    public String getInternalTourSupportMobile() {
        return internalTourSupportMobile;
    }

    public String getInternalTourSupportPhone() {
        return internalTourSupportPhone;
    }

    public String getInternalTourSupportWhatsAppId() {
        return internalTourSupportWhatsAppId;
    }

    public String getInternalTourSupportTelegramId() {
        return internalTourSupportTelegramId;
    }

    public String getInternalHotelSupportEmail() {
        return internalHotelSupportEmail;
    }

    public String getInternalHotelSupportMobile() {
        return internalHotelSupportMobile;
    }

    public String getInternalHotelSupportPhone() {
        return internalHotelSupportPhone;
    }

    public String getInternalHotelSupportWhatsAppId() {
        return internalHotelSupportWhatsAppId;
    }

    public String getInternalHotelSupportTelegramId() {
        return internalHotelSupportTelegramId;
    }

    public String getInternalFlightSupportEmail() {
        return internalFlightSupportEmail;
    }

    public String getInternalFlightSupportMobile() {
        return internalFlightSupportMobile;
    }

    public String getInternalFlightSupportPhone() {
        return internalFlightSupportPhone;
    }

    public String getInternalFlightSupportWhatsAppId() {
        return internalFlightSupportWhatsAppId;
    }

    public String getInternalFlightSupportTelegramId() {
        return internalFlightSupportTelegramId;
    }

    public String getBusSupportEmail() {
        return busSupportEmail;
    }

    public String getBusSupportMobile() {
        return busSupportMobile;
    }

    public String getBusSupportPhone() {
        return busSupportPhone;
    }

    public String getBusSupportWhatsAppId() {
        return busSupportWhatsAppId;
    }

    public String getBusSupportTelegramId() {
        return busSupportTelegramId;
    }

    public String getExternalFlightSupportEmail() {
        return externalFlightSupportEmail;
    }

    public String getExternalFlightSupportMobile() {
        return externalFlightSupportMobile;
    }

    public String getExternalFlightSupportPhone() {
        return externalFlightSupportPhone;
    }

    public String getExternalFlightSupportWhatsAppId() {
        return externalFlightSupportWhatsAppId;
    }

    public String getExternalFlightSupportTelegramId() {
        return externalFlightSupportTelegramId;
    }

    public String getExternalHotelSupportEmail() {
        return externalHotelSupportEmail;
    }

    public String getExternalHotelSupportMobile() {
        return externalHotelSupportMobile;
    }

    public String getExternalHotelSupportPhone() {
        return externalHotelSupportPhone;
    }

    public String getExternalHotelSupportWhatsAppId() {
        return externalHotelSupportWhatsAppId;
    }

    public String getExternalHotelSupportTelegramId() {
        return externalHotelSupportTelegramId;
    }

    public String getExternalTourSupportEmail() {
        return externalTourSupportEmail;
    }

    public String getExternalTourSupportMobile() {
        return externalTourSupportMobile;
    }

    public String getExternalTourSupportPhone() {
        return externalTourSupportPhone;
    }

    public String getExternalTourSupportWhatsAppId() {
        return externalTourSupportWhatsAppId;
    }

    public String getExternalTourSupportTelegramId() {
        return externalTourSupportTelegramId;
    }

    public String getVisaSupportEmail() {
        return visaSupportEmail;
    }

    public String getVisaSupportMobile() {
        return visaSupportMobile;
    }

    public String getVisaSupportPhone() {
        return visaSupportPhone;
    }

    public String getVisaSupportWhatsAppId() {
        return visaSupportWhatsAppId;
    }

    public String getVisaSupportTelegramId() {
        return visaSupportTelegramId;
    }

    public String getTrainSupportEmail() {
        return trainSupportEmail;
    }

    public String getTrainSupportMobile() {
        return trainSupportMobile;
    }

    public String getTrainSupportPhone() {
        return trainSupportPhone;
    }

    public String getTrainSupportWhatsAppId() {
        return trainSupportWhatsAppId;
    }

    public String getTrainSupportTelegramId() {
        return trainSupportTelegramId;
    }
}
