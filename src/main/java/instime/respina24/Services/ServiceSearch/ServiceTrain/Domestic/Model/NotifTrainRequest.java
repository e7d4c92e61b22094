/*
 * Collects the fields of one train alert as strings through setters and serializes them with Gson
 * in toString. TrainApi.sendInfoForNotif posts that text as the JSON body of train/notifyMe.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * A price-drop alert for one train: the price to wait for, how many days to watch and where to
 * send the message.
 */
public class NotifTrainRequest {

    @SerializedName("day")
    private String day;
    @SerializedName("price")
    private String price;
    @SerializedName("service")
    private String service;
    @SerializedName("user_cellphone")
    private String user_cellphone;
    @SerializedName("date")
    private String date;
    @SerializedName("origin")
    private String origin;
    @SerializedName("destination")
    private String destination;
    @SerializedName("CircularNumberSerial")
    private String circularNumberSerial;
    @SerializedName("WagonType")
    private String wagonType;
    @SerializedName("TrainNumber")
    private String trainNumber;
    @SerializedName("CompartmentCapacity")
    private String compartmentCapacity;

    public void setDay(String day) {
        this.day = day;
    }

    /**
     * This is the only getter, so the other fields leave the object only through toString.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setUser_cellphone(String user_cellphone) {
        this.user_cellphone = user_cellphone;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setCircularNumberSerial(String circularNumberSerial) {
        this.circularNumberSerial = circularNumberSerial;
    }

    public void setWagonType(String wagonType) {
        this.wagonType = wagonType;
    }

    public void setTrainNumber(String trainNumber) {
        this.trainNumber = trainNumber;
    }

    public void setCompartmentCapacity(String compartmentCapacity) {
        this.compartmentCapacity = compartmentCapacity;
    }

    @Override
    public String toString() {
        // Gson skips null fields by default, so a field whose setter was never called is left out
        // of the JSON rather than sent as null.
        return new Gson().toJson(this);
    }
}
