/*
 * Carries one request's app credentials, user id, request token, sheba number, card name and
 * cellphone as strings, each bound to a JSON key by @SerializedName. toString renders the object
 * as JSON through a Gson instance built on each call. That Gson instance uses the inner Exclude
 * strategy so that only annotated fields are emitted.
 */
package instime.respina24.Services.Authentication.Controller;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

public class EditShebaRequest {

    /**
     * Fields are package-private with no defaults, so any value never set stays null. Gson's
     * default settings leave null fields out of the JSON.
     */
    @SerializedName("appKey")
    String appKey;

    @SerializedName("appSecret")
    String appSecret;

    @SerializedName("user_id")
    String user_id;

    @SerializedName("request_token_id")
    String request_token_id;

    @SerializedName("user_shomaresheba")
    String user_shomaresheba;

    @SerializedName("user_namekart")
    String user_namekart;

    @SerializedName("user_cellphone")
    String user_cellphone;


    public String getUser_cellphone() {
        return user_cellphone;
    }

    public void setUser_cellphone(String user_cellphone) {
        this.user_cellphone = user_cellphone;
    }

    public String getUser_shomaresheba() {
        return user_shomaresheba;
    }

    public void setUser_shomaresheba(String user_shomaresheba) {
        this.user_shomaresheba = user_shomaresheba;
    }

    public String getUser_namekart() {
        return user_namekart;
    }

    public void setUser_namekart(String user_namekart) {
        this.user_namekart = user_namekart;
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

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getRequest_token_id() {
        return request_token_id;
    }

    public void setRequest_token_id(String request_token_id) {
        this.request_token_id = request_token_id;
    }

    /**
     * Each call builds a new Gson with Exclude applied to both reading and writing. For example,
     * with only appKey set to "k", the result is {"appKey":"k"}.
     */
    @Override
    public String toString() {
        try {
            Exclude exclude = new Exclude();
            return new GsonBuilder()
                    .addDeserializationExclusionStrategy(exclude)
                    .addSerializationExclusionStrategy(exclude)
                    .create().toJson(this);
        } catch (Exception e) {
            // The message is read into a local that is never used, so control falls through and
            // any exception during building or serialising gives the empty string.
            String msg = e.getMessage();

        }
        return "";
    }

    /**
     * A non-static inner class, so each instance holds a reference to an enclosing
     * EditShebaRequest. Gson reads fields only from the object passed to toJson, so that reference
     * is not serialised.
     */
    class Exclude implements ExclusionStrategy {

        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            // Skips any field without @SerializedName, so only fields tied to an explicit JSON key
            // appear in the output.
            return (f.getAnnotation(SerializedName.class) == null);
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            // No type is excluded as a whole; filtering is done only per field above.
            return false;
        }
    }

}
