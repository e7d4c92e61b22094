package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Written by the tours area with the members its callers use; the international flights area owns it.
 */
public class PackageCompletedFlightInternational implements Serializable {
}
