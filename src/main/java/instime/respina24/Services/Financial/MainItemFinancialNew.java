/*
 * Read-only Gson model for a response that holds a code, a login flag, a message, a list of
 * ListRequest entries, a DataUser and a count. It has no setters, so its values come only from
 * deserialization.
 */
package instime.respina24.Services.Financial;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MainItemFinancialNew {

    @SerializedName("code")
    private int code;

    @SerializedName("Islogin")
    private int isLogin;

    @SerializedName("msg")
    private String msg;

    @SerializedName("listRequest")
    private List<ListRequest> listRequest;

    @SerializedName("dataUser")
    private DataUser dataUser;

    /**
     * Held as a String, so any numeric use needs parsing by the caller.
     */
    @SerializedName("count")
    private String count;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getIsLogin() {
        return isLogin;
    }

    public String getCount() {
        return count;
    }

    public DataUser getDataUser() {
        return dataUser;
    }

    public List<ListRequest> getListRequest() {
        return listRequest;
    }
}
