package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

/**
 * An older registration answer; only its type is named (by a constructor of
 * PassengerInfoListAdapter that nothing calls).
 */
public class ResultRegisterPassengerFlightInternationalResponse {
}
