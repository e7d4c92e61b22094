/*
 * Holds an app key and secret pair. The no-arg constructor seeds it from the current KeyConst
 * statics, which InitialConfig.getConfig returns as its fallback when decryption or parsing fails.
 * toString renders JSON of only the fields carrying @SerializedName, through the inner Exclude
 * strategy, and returns an empty string if Gson throws.
 */
package instime.respina24.Tools.BaseController;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import instime.respina24.Tools.Const.KeyConst;

public class BaseAppKeyAndSecret {
    @SerializedName("appKey")
    private String appKey;

    @SerializedName("appSecret")
    private String appSecret;

    public BaseAppKeyAndSecret() {
        appKey = KeyConst.appKey;
        appSecret = KeyConst.appSecret;
    }

    public BaseAppKeyAndSecret(String appKey, String appSecret) {
        this.appKey = appKey;
        this.appSecret = appSecret;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    @Override
    public String toString() {
        try {
            Exclude ex = new Exclude();
            Gson gson = new GsonBuilder().addDeserializationExclusionStrategy(ex).addSerializationExclusionStrategy(ex).create();
            return gson.toJson(this);
        } catch (Exception e) {
            e.getMessage();
        }
        return "";
    }

    class Exclude implements ExclusionStrategy {
        public boolean shouldSkipField(FieldAttributes f) {
            // only fields with @SerializedName are serialized
            if(f.getAnnotation(SerializedName.class) == null)
                return true;
            return false;
        }

        public boolean shouldSkipClass(Class<?> c) {
            return false;
        }
    }
}
