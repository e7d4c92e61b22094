/*
 * Empty class with no fields or methods, so an instance carries no data.
 */
package instime.respina24.Activity.MainView.Bus.Services.Controller.Model;

public class RegisterTrainParams  {
}
