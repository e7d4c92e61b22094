/*
 * Callback that receives a resolved Address, or a request to try again.
 */
package instime.respina24.Tools.Util.CurrentLocation;

import android.location.Address;

public interface GetAddressByLocationListener {
    void getAddress(Address address);
    void tryGetAddress();
}
