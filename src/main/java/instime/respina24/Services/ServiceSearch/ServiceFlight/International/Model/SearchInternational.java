package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

/**
 * An item of international/datasearch.
 */
public class SearchInternational {
}
