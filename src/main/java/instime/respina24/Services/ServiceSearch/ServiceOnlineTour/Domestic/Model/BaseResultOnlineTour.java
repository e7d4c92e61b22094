package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to a tour search: whether it was accepted, the server's message, the search id the
 * following steps send back, and whether the origin is in Iran ("1").
 */
public class BaseResultOnlineTour {

    @SerializedName("code")
    private boolean code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("searchId")
    private String searchId;
    @SerializedName("fromIran")
    private String fromIran;

    public boolean isCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getSearchId() {
        return searchId;
    }

    public String getFromIran() {
        return fromIran;
    }
}
