/* Stand-in backend: the app's start-up paths (remote config, version check). */
package stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class ConfigRoutes {

    /** The protocol's AES key and IV, the same as the app's MCrypt. */
    private static final String KEY = "stand-in-aes-key";
    private static final String IV = "stand-in-aes-iv!";

    /** Tests may announce another version: null = the data's version (not newer than the app). */
    public static Float apkVersion;
    public static Boolean forceUpdate;

    static void register(StubServer server) {
        // InitialConfig: config = the app key pair encrypted as MCrypt reads it; url = this server.
        server.route("main/getConfigItems", request -> {
            JsonObject data = StubServer.data("config.json").getAsJsonObject();
            JsonObject answer = new JsonObject();
            answer.addProperty("config", encrypt(data.get("keys").toString()));
            answer.addProperty("cityversion", data.get("cityversion").getAsString());
            answer.addProperty("url", server.baseUrl());
            answer.addProperty("sepehr360", data.get("sepehr360").getAsString());
            answer.addProperty("updateURL", server.baseUrl() + data.get("updateURL").getAsString());
            answer.add("cabinType", data.get("cabinType"));
            return answer;
        });
        // UpdateResponse for the app's {appKey, appSecret, os, version}.
        server.route("main/getApkVersion", request -> {
            JsonObject apk = StubServer.data("config.json").getAsJsonObject().getAsJsonObject("apk");
            JsonObject answer = new JsonObject();
            answer.addProperty("version", apkVersion != null ? apkVersion : apk.get("version").getAsFloat());
            answer.addProperty("forceUpdate", forceUpdate != null ? forceUpdate : apk.get("forceUpdate").getAsBoolean());
            answer.addProperty("urlBazar", server.baseUrl() + apk.get("urlBazar").getAsString());
            answer.addProperty("urlDirect", server.baseUrl() + apk.get("urlDirect").getAsString());
            return answer;
        });
    }

    /** AES/CBC/PKCS5 of the text, as lowercase hex. */
    static String encrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
        StringBuilder hex = new StringBuilder();
        for (byte b : cipher.doFinal(text.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
        return hex.toString();
    }
}
