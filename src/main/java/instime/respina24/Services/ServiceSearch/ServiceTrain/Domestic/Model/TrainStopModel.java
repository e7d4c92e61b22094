package instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model;

import com.google.gson.annotations.SerializedName;

/**
 * Stop entry filled by Gson from the server response. The Object fields take whatever JSON type
 * arrives: a number becomes a Double (row 3 arrives as 3.0), text a String, a nested object a map,
 * and JSON null stays null. Callers must check the runtime type before casting.
 */
public class TrainStopModel {

    @SerializedName("DayAfter")
    private Object mDayAfter;
    @SerializedName("EnterTime")
    private Object mEnterTime;
    @SerializedName("EnterTimeF")
    private String mEnterTimeF;
    @SerializedName("ExitTime")
    private Object mExitTime;
    @SerializedName("ExitTimeProgram")
    private Object mExitTimeProgram;
    @SerializedName("row")
    private Object mRow;
    /**
     * Gson also accepts a numeric string here, e.g. "12" becomes 12L. Non-numeric text makes the
     * whole response fail to parse.
     */
    @SerializedName("StationCode")
    private Long mStationCode;
    @SerializedName("StationName")
    private String mStationName;
    @SerializedName("TimeStop")
    private Object mTimeStop;
    /**
     * A JSON number sent here is kept as its text, e.g. 12 arrives as "12".
     */
    @SerializedName("Width")
    private String mWidth;

    /**
     * 
     * @return
     *     The DayAfter
     */
    public Object getDayAfter() {
        return mDayAfter;
    }

    /**
     * 
     * @param DayAfter
     *     The DayAfter
     */
    public void setDayAfter(Object DayAfter) {
        this.mDayAfter = DayAfter;
    }

    /**
     * 
     * @return
     *     The EnterTime
     */
    public Object getEnterTime() {
        return mEnterTime;
    }

    /**
     * 
     * @param EnterTime
     *     The EnterTime
     */
    public void setEnterTime(Object EnterTime) {
        this.mEnterTime = EnterTime;
    }

    /**
     * 
     * @return
     *     The EnterTimeF
     */
    public String getEnterTimeF() {
        return mEnterTimeF;
    }

    /**
     * 
     * @param EnterTimeF
     *     The EnterTimeF
     */
    public void setEnterTimeF(String EnterTimeF) {
        this.mEnterTimeF = EnterTimeF;
    }

    /**
     * 
     * @return
     *     The ExitTime
     */
    public Object getExitTime() {
        return mExitTime;
    }

    /**
     * 
     * @param ExitTime
     *     The ExitTime
     */
    public void setExitTime(Object ExitTime) {
        this.mExitTime = ExitTime;
    }

    /**
     * 
     * @return
     *     The ExitTimeProgram
     */
    public Object getExitTimeProgram() {
        return mExitTimeProgram;
    }

    /**
     * 
     * @param ExitTimeProgram
     *     The ExitTimeProgram
     */
    public void setExitTimeProgram(Object ExitTimeProgram) {
        this.mExitTimeProgram = ExitTimeProgram;
    }

    /**
     * 
     * @return
     *     The Row
     */
    public Object getRow() {
        return mRow;
    }

    /**
     * 
     * @param Row
     *     The row
     */
    public void setRow(Object Row) {
        this.mRow = Row;
    }

    /**
     * 
     * @return
     *     The StationCode
     */
    public Long getStationCode() {
        return mStationCode;
    }

    /**
     * 
     * @param StationCode
     *     The StationCode
     */
    public void setStationCode(Long StationCode) {
        this.mStationCode = StationCode;
    }

    /**
     * 
     * @return
     *     The StationName
     */
    public String getStationName() {
        return mStationName;
    }

    /**
     * 
     * @param StationName
     *     The StationName
     */
    public void setStationName(String StationName) {
        this.mStationName = StationName;
    }

    /**
     * 
     * @return
     *     The TimeStop
     */
    public Object getTimeStop() {
        return mTimeStop;
    }

    /**
     * 
     * @param TimeStop
     *     The TimeStop
     */
    public void setTimeStop(Object TimeStop) {
        this.mTimeStop = TimeStop;
    }

    /**
     * 
     * @return
     *     The Width
     */
    public String getWidth() {
        return mWidth;
    }

    /**
     * 
     * @param Width
     *     The Width
     */
    public void setWidth(String Width) {
        this.mWidth = Width;
    }

}
