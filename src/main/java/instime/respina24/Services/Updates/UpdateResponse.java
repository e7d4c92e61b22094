/*
 * Gson model of the update-check reply, holding whether the update is forced, the latest version
 * number and two download links.
 */
package instime.respina24.Services.Updates;

import com.google.gson.annotations.SerializedName;

public class UpdateResponse {
    @SerializedName("forceUpdate")
    private Boolean forceUpdate;

    /**
     * This value is held as a float and compared in UpdatesApi against the installed version
     * parsed as an int, so a server 13.0 beats an installed 12.
     */
    @SerializedName("version")
    private float version;

    @SerializedName("urlBazar")
    private String urlBazar;

    @SerializedName("urlDirect")
    private String urlDirect;

    public UpdateResponse() {
    }

    public float getVersion() {
        return version;
    }

    public Boolean getForceUpdate() {
        return forceUpdate;
    }

    public String getUrlBazar() {
        return urlBazar;
    }

    public void setUrlBazar(String urlBazar) {
        this.urlBazar = urlBazar;
    }

    public String getUrlDirect() {
        return urlDirect;
    }

    public void setUrlDirect(String urlDirect) {
        this.urlDirect = urlDirect;
    }
}
