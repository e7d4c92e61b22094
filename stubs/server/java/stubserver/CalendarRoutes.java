/*
 * Stand-in backend: the price calendars of the date pages (DataPickerView's BaseApiDate). Months are
 * counted from the current one in the requested calendar (Persian for shamsi/jalali, Gregorian for
 * miladi/gregorian); days before today are inactive; each later day gets a price computed from the
 * route and the date, and the cheapest and dearest days are named.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Locale;

/**
 * Serves the date pickers of the flight, train and bus pages with month grids of invented prices,
 * not fare data. Each price comes from a hash of the module and route plus arithmetic on the date,
 * so a given route and day always get the same figure. Days before today are priced 0 and marked
 * inactive. A request without a route gets an empty, unsuccessful answer.
 */
public class CalendarRoutes {

    private static final long EPOCH_JULIAN_DAY = 2440588L;
    /** The app's weekday strings (values/view_values.xml), Monday first. */
    static final String[] PERSIAN_DAYS = {"دوشنبه", "سه شنبه", "چهارشنبه", "پنجشنبه", "جمعه", "شنبه", "یکشنبه"};
    static final String[] PERSIAN_MONTHS = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};

    static void register(StubServer server) {
        // Flight pages: GET .../showPriceMonth/{from}/{to}/{shamsi|miladi}; success is code "1".
        StubServer.Handler flight = request -> {
            String prefix = request.path.startsWith("flightRtrip") ? "flightRtrip/showPriceMonth" : "internationalflight/showPriceMonth";
            String[] route = request.tail(prefix);
            if (route.length < 3) return months(null, null, "shamsi", 0, 0);
            return months("flight", route[0] + "-" + route[1], route[2], 0, 2);
        };
        server.route("flightRtrip/showPriceMonth/*", flight);
        server.route("internationalflight/showPriceMonth/*", flight);
        // Train and bus pages: POST BodyDatapicker JSON; success is success=true.
        server.route("main/getServiceDatePicker", request -> {
            String from = request.param("from"), to = request.param("to");
            if (from.isEmpty() || to.isEmpty()) return months(null, null, "jalali", 0, 0);
            int offset = request.param("offsetMonths").isEmpty() ? 0 : Integer.parseInt(request.param("offsetMonths"));
            int count = request.param("numberOfMonths").isEmpty() ? 2 : Integer.parseInt(request.param("numberOfMonths"));
            return months(request.param("moduleName"), from + "-" + to, request.param("datePickerType"), offset, count);
        });
    }

    /** BaseApiDate for count months from offset months after this one; no route answers failure. */
    static JsonObject months(String module, String route, String type, int offset, int count) {
        JsonObject answer = new JsonObject();
        boolean persian = type.equalsIgnoreCase("shamsi") || type.equalsIgnoreCase("jalali");
        answer.addProperty("code", route == null ? "0" : "1");
        answer.addProperty("success", route != null);
        JsonArray data = new JsonArray();
        JsonObject cheapest = null, dearest = null;
        long minCost = Long.MAX_VALUE, maxCost = 0;
        LocalDate today = LocalDate.now();
        int[] now = PersianCalendar.toPersian(today.toEpochDay() + EPOCH_JULIAN_DAY);
        for (int m = offset; route != null && m < offset + count; m++) {
            LocalDate first, end;
            JsonObject month = new JsonObject();
            if (persian) {
                int index = now[0] * 12 + now[1] - 1 + m;
                int year = index / 12, monthNumber = index % 12 + 1;
                first = LocalDate.ofEpochDay(PersianCalendar.toJulianDay(year, monthNumber, 1) - EPOCH_JULIAN_DAY);
                end = first.plusDays(PersianCalendar.monthLength(year, monthNumber));
                month.addProperty("monthName", PERSIAN_MONTHS[monthNumber - 1]);
                month.addProperty("monthYear", String.valueOf(year));
            } else {
                first = today.withDayOfMonth(1).plusMonths(m);
                end = first.plusMonths(1);
                month.addProperty("monthName", first.getMonth().getDisplayName(TextStyle.FULL, Locale.US));
                month.addProperty("monthYear", String.valueOf(first.getYear()));
            }
            JsonArray days = new JsonArray();
            for (LocalDate date = first; date.isBefore(end); date = date.plusDays(1)) {
                long cost = date.isBefore(today) ? 0 : price(module + route, date);
                JsonObject day = day(date, persian || type.equalsIgnoreCase("miladi"), cost);
                days.add(day);
                if (cost > 0 && cost < minCost) {
                    minCost = cost;
                    cheapest = day;
                }
                if (cost > maxCost) {
                    maxCost = cost;
                    dearest = day;
                }
            }
            month.add("monthDays", days);
            data.add(month);
        }
        answer.add("data", data);
        if (cheapest != null) answer.add("minDatePrice", cheapest);
        if (dearest != null) answer.add("maxDatePrice", dearest);
        return answer;
    }

    /** One ApiMonthDays; res_day/res_dayNumber/res_date are Persian for the Persian calendars and miladi. */
    static JsonObject day(LocalDate date, boolean persianNames, long price) {
        int[] p = PersianCalendar.toPersian(date.toEpochDay() + EPOCH_JULIAN_DAY);
        String persianDay = PERSIAN_DAYS[date.getDayOfWeek().getValue() - 1];
        String englishDay = date.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.US);
        String englishMonth = date.getMonth().getDisplayName(TextStyle.FULL, Locale.US);
        JsonObject day = new JsonObject();
        day.addProperty("res_day", persianNames ? persianDay : englishDay);
        day.addProperty("res_dayNumber", String.valueOf(persianNames ? p[2] : date.getDayOfMonth()));
        day.addProperty("res_dayYear", String.valueOf(persianNames ? p[0] : date.getYear()));
        day.addProperty("res_date", persianNames ? " " + p[2] + " " + PERSIAN_MONTHS[p[1] - 1] + " " : " " + date.getDayOfMonth() + " " + englishMonth + " ");
        day.addProperty("res_dayMiladi", englishDay);
        day.addProperty("res_dayNumberMiladi", String.valueOf(date.getDayOfMonth()));
        day.addProperty("res_dayYearMiladi", String.valueOf(date.getYear()));
        day.addProperty("res_dateMiladi", date.getDayOfMonth() + " " + englishMonth);
        day.addProperty("res_tdate", date.toString());
        day.addProperty("res_dateShamsi", p[2] + " " + PERSIAN_MONTHS[p[1] - 1]);
        day.addProperty("res_tdateShamsi", String.format(Locale.US, "%04d/%02d/%02d", p[0], p[1], p[2]));
        day.addProperty("res_active", price > 0);
        if (price > 0) day.addProperty("res_cost", String.format(Locale.US, "%,d", price / 1000));
        return day;
    }

    /** Price in toman of a route on a day: a base from the route, varying by weekday and date. */
    static long price(String route, LocalDate date) {
        // The price is synthetic. Example: a route whose hash gives a base of 700, on a Thursday
        // (weekday value 4) whose epoch-day term is 3, comes to (700 + 3*25 + 150) * 1000 =
        // 925000.
        long base = 400 + Math.floorMod(route.hashCode(), 600);
        return (base + Math.floorMod(date.toEpochDay() * 37, 11) * 25 + (date.getDayOfWeek().getValue() >= 4 ? 150 : 0)) * 1000;
    }
}
