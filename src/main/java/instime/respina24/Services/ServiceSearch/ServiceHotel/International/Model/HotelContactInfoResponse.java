/*
 * Read-only Gson model carrying two strings from the JSON keys tech and value. It has no setters,
 * so only deserialization fills them.
 */
package instime.respina24.Services.ServiceSearch.ServiceHotel.International.Model;

import com.google.gson.annotations.SerializedName;

public class HotelContactInfoResponse {
 @SerializedName("tech")
 private String tech;
 @SerializedName("value")
 private String value;

 public String getTech() {
  return tech;
 }

 public String getValue() {
  return value;
 }

}
