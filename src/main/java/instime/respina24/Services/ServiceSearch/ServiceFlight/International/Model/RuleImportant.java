package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

/**
 * Smallest version the bus build needs (the international-flight area keeps the full one).
 */
public class RuleImportant {
}
