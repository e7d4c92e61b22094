/*
 * Callback contract that reports a selected domestic item, passed as an untyped Object.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Presenter;

public interface SelectVehicleItemDomestic {
    void onSelectItemFlight(Object object);
}
