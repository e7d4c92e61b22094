/*
 * Pairs a temperature string with an icon value, both fixed at construction; the empty constructor
 * leaves temp null and icon 0.
 */
package instime.respina24.Services.PastPurchases.Model;

public class LocationWeather {

        private String temp;
        private int icon;

        public LocationWeather() {
        }

        public LocationWeather(String temp, int icon) {
            this.temp = temp;
            this.icon = icon;
        }

        public String getTemp() {
            return temp;
        }

        public int getIcon() {
            return icon;
        }
}
