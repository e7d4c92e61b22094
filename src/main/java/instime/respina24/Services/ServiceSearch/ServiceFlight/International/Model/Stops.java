package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

/**
 * One stop-count option of the international flight filters (outboundStops, returnStops).
 */
public class Stops {
}
