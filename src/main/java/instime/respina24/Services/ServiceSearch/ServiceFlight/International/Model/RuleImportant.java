package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import java.io.Serializable;

/**
 * One important rule of a clicked international flight (BaseClick's rules, read with readList).
 */
public class RuleImportant implements Serializable {
}
