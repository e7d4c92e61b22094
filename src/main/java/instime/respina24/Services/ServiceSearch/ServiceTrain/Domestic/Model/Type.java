package instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model;

/**
 * The "type" object of a day price (DayPrice.type); no member of it is read.
 */
public class Type implements java.io.Serializable {
}
