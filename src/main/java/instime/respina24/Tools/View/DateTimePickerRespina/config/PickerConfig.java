package instime.respina24.Tools.View.DateTimePickerRespina.config;

/**
 * Settings of a wheel picker, held by a WheelViewAdapter.
 */
public class PickerConfig {
}
