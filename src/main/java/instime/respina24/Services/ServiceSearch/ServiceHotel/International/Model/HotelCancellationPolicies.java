/*
 * Read-only Gson model for a cancellation entry. Amount maps to a nullable Double that stays null
 * when absent, and FromDate stays text.
 */
package instime.respina24.Services.ServiceSearch.ServiceHotel.International.Model;

import com.google.gson.annotations.SerializedName;

public class HotelCancellationPolicies {

 @SerializedName("Amount")
 private Double Amount;
 @SerializedName("FromDate")
 private String FromDate;

 public Double getAmount() {
  return Amount;
 }

 public String getFromDate() {
  return FromDate;
 }
}
