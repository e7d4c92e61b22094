/*
 * Empty class with no fields or methods; it carries no data.
 */
package instime.respina24.Services.ServiceSearch.ServiceBus.Model;

public class RegisterTrainParams {
}
