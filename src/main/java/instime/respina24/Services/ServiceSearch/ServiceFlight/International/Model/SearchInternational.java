package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

/**
 * One place of the international place search answer (international/datasearch); read as an array.
 */
public class SearchInternational {
}
