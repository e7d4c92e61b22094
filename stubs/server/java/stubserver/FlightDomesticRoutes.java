/*
 * Stand-in backend: domestic flights (cities and destinations, one-way and round-trip search, day
 * prices, price alerts, passengers of earlier purchases, reservations, payment status and the bank
 * page). Answers are computed from the request and data/flight_domestic_*.json.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Imitates the domestic-flight backend from a fixed flight list loaded from data files, with no
 * airline or booking system behind it. Searches and price charts filter that list by route and
 * date. Alerts and orders are held only in in-memory maps that live as long as the server.
 * Reservations count seats against the orders already stored, so later requests see earlier
 * bookings.
 */
public class FlightDomesticRoutes {
    static final String PATH = "domesticflight/";
    private static final String[] MONTHS = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور", "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};
    private static final String[] WEEKDAYS = {"دوشنبه", "سه شنبه", "چهارشنبه", "پنجشنبه", "جمعه", "شنبه", "یکشنبه"};

    static void register(StubServer server) {
        server.route(PATH + "cities", r -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("Success", true);
            answer.addProperty("Message", "");
            JsonArray cities = StubServer.data("flight_domestic_cities.json").getAsJsonArray();
            for (JsonElement city : cities) city.getAsJsonObject().addProperty("isInternational", "0");
            answer.add("Locations", cities);
            return answer;
        });
        server.route(PATH + "destinations", r -> {
            JsonArray cities = new JsonArray();
            for (JsonElement city : StubServer.data("flight_domestic_cities.json").getAsJsonArray()) {
                if (str(city.getAsJsonObject(), "iata").equals(r.param("source"))) continue;
                city.getAsJsonObject().addProperty("isInternational", "0");
                cities.add(city);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("Success", "true");
            answer.addProperty("Message", "");
            answer.add("Locations", cities);
            return answer;
        });
        // the cheapest seat of each day on the route, by date
        server.route(PATH + "prices", r -> {
            JsonObject answer = new JsonObject();
            // Prices and seats come only from the static flight file, so the same route always
            // gives the same answer.
            for (JsonObject f : flights(r.param("from"), r.param("to"), null)) {
                String day = str(f, "date");
                long price = f.get("discount").getAsLong();
                if (f.get("capacity").getAsInt() > 0 && (!answer.has(day) || answer.get(day).getAsLong() > price)) answer.addProperty(day, price);
            }
            return answer;
        });
        server.route(PATH + "search", r -> search(r.param("source"), r.param("dest"), r.param("DepartureGo"), server.baseUrl()));
        server.route(PATH + "searchTwoWay", r -> {
            JsonObject info = r.json.getAsJsonObject("SearchInfo");
            boolean back = "return".equals(r.param("transferType"));
            String from = str(info, back ? "dest" : "source"), to = str(info, back ? "source" : "dest");
            String date = str(info, back ? "DepartureReturn" : "DepartureGo");
            JsonArray carriages = new JsonArray();
            // round trips list only carriages with free seats
            for (JsonObject f : flights(from, to, date)) if (f.get("capacity").getAsInt() > 0) carriages.add(carriage(f, back ? "return" : "go", server.baseUrl()));
            JsonObject answer = new JsonObject();
            answer.addProperty("code", true);
            answer.addProperty("msg", carriages.size() == 0 ? "پروازی یافت نشد" : "");
            answer.add("carriages", carriages);
            answer.add("filters", filters(flights(from, to, date)));
            return answer;
        });
        server.route(PATH + "priceChart", r -> {
            // fifteen days from two days before the route's first flight; days without a seat cost 0
            TreeMap<String, Long> cheapest = new TreeMap<>();
            for (JsonObject f : flights(r.param("from"), r.param("to"), null)) {
                if (f.get("capacity").getAsInt() == 0) continue;
                cheapest.merge(f.get("date").getAsString(), f.get("discount").getAsLong(), Math::min);
            }
            // With no bookable flight on the route, the fifteen-day chart starts today and every
            // day costs 0.
            LocalDate first = cheapest.isEmpty() ? LocalDate.now() : LocalDate.parse(cheapest.firstKey()).minusDays(2);
            JsonArray days = new JsonArray();
            for (int i = 0; i < 15; i++) {
                LocalDate day = first.plusDays(i);
                int[] j = jalali(day);
                JsonObject d = new JsonObject();
                d.addProperty("res_tdate", day.toString());
                d.addProperty("res_date", day.toString());
                d.addProperty("res_dateShamsi", j[0] + "/" + j[1] + "/" + j[2]);
                d.addProperty("res_jdat", j[2] + " " + MONTHS[j[1] - 1]);
                d.addProperty("res_jday", WEEKDAYS[day.getDayOfWeek().ordinal()]);
                d.addProperty("res_cost", cheapest.getOrDefault(day.toString(), 0L));
                days.add(d);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 1);
            answer.add("msg", days);
            return answer;
        });
        server.route(PATH + "notify", r -> {
            JsonObject answer = new JsonObject();
            if (!r.param("user_cellphone").matches("09\\d{9}")) {
                answer.addProperty("msg", "شماره موبایل معتبر نیست");
                return answer;
            }
            // No SMS is sent here. The confirmation password is the last four characters of the
            // returned id, so a test that holds the id can confirm the alert.
            String id = StubServer.newId();
            // Only the copy kept in ALERTS is changed, so the alert request itself stays as sent.
            JsonObject alert = r.json.deepCopy();
            alert.addProperty("password", id.substring(id.length() - 4));
            ALERTS.put(id, alert);
            answer.addProperty("id", id);
            return answer;
        });
        server.route(PATH + "notifyPassword", r -> {
            JsonObject alert = ALERTS.get(r.param("id"));
            JsonObject answer = new JsonObject();
            boolean ok = alert != null && alert.get("password").getAsString().equals(r.param("password"));
            if (ok) alert.addProperty("confirmed", true);
            answer.addProperty("success", ok);
            answer.addProperty("msg", ok ? "اطلاع رسانی ثبت شد" : "رمز درست نیست");
            return answer;
        });
        // Saved passengers come from orders made earlier on this same server, matched by exact
        // cellphone string, not from any stored account.
        server.route(PATH + "passengers", r -> {
            JsonArray passengers = new JsonArray();
            synchronized (server.orders) {
                for (JsonObject order : server.orders.values()) {
                    if (!r.param("cellphone").equals(str(order, "mobile")) || !order.has("passengerList")) continue;
                    for (JsonElement p : order.getAsJsonArray("passengerList")) passengers.add(p);
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 1);
            answer.addProperty("msg", "");
            answer.add("passengers", passengers);
            return answer;
        });
        server.route(PATH + "reserve", r -> reserve(server, r));
        server.route(PATH + "reserveTwoWay", r -> reserveTwoWay(server, r));
        server.route(PATH + "paymentStatus/*", r -> {
            JsonObject order = server.orders.get(r.tail(PATH + "paymentStatus")[0]);
            boolean paid = order != null && order.has("paid") && order.get("paid").getAsBoolean();
            JsonObject answer = new JsonObject();
            answer.addProperty("success", order != null);
            answer.addProperty("paymentStatus", paid ? 1 : 0);
            answer.addProperty("status", paid ? 3 : 0);
            return answer;
        });
        server.route(PATH + "bank/*", r -> {
            JsonObject order = server.orders.get(r.tail(PATH + "bank")[0]);
            // The bank page is static HTML with no payment step. It only reports the stored price,
            // or a ticket once the order's paid flag is true.
            if (order == null) return "<html><body><p>سفارش یافت نشد</p></body></html>";
            if (order.get("paid").getAsBoolean()) return "<html><body><h1>بلیط</h1><p>سفارش " + str(order, "id") + "</p></body></html>";
            return "<html><body><h1>درگاه پرداخت</h1><p>مبلغ " + order.get("price").getAsLong() + " ریال</p></body></html>";
        });
    }

    /** Alerts asked for, by id; each holds the password the SMS would carry. */
    public static final Map<String, JsonObject> ALERTS = new LinkedHashMap<>();

    static List<JsonObject> flights(String from, String to, String date) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : StubServer.data("flight_domestic_flights.json").getAsJsonArray()) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("from").getAsString().equals(from) && f.get("to").getAsString().equals(to)
                    && (date == null || f.get("date").getAsString().equals(date))) list.add(f);
        }
        return list;
    }

    static JsonObject flight(String id) {
        for (JsonElement e : StubServer.data("flight_domestic_flights.json").getAsJsonArray()) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject search(String from, String to, String date, String base) {
        JsonArray list = new JsonArray(), full = new JsonArray();
        List<JsonObject> found = flights(from, to, date);
        for (JsonObject f : found) (f.get("capacity").getAsInt() > 0 ? list : full).add(oneWay(f, base));
        JsonObject answer = new JsonObject();
        answer.addProperty("success", "true");
        answer.addProperty("code", "1");
        answer.addProperty("msg", "");
        answer.add("list", list);
        answer.add("FullCapacityFlights", full);
        answer.add("filters", filters(found));
        return answer;
    }

    private static JsonObject oneWay(JsonObject f, String base) {
        int capacity = f.get("capacity").getAsInt();
        LocalDate day = LocalDate.parse(f.get("date").getAsString());
        int[] j = jalali(day);
        JsonObject o = new JsonObject();
        o.addProperty("id", str(f, "id"));
        o.addProperty("capacity", String.valueOf(capacity));
        o.addProperty("fullCapacity", capacity == 0 ? "1" : "0");
        o.addProperty("adultPrice", money(f.get("price").getAsLong()));
        o.addProperty("childPrice", money(f.get("price").getAsLong() * 3 / 4));
        o.addProperty("infantPrice", money(f.get("price").getAsLong() / 10));
        o.addProperty("discountPrice", money(f.get("discount").getAsLong()));
        o.addProperty("airlineName", str(f, "airlineName"));
        o.addProperty("airlineCode", str(f, "airlineCode"));
        o.addProperty("airelineNamePersian", str(f, "airlinePersian"));
        o.addProperty("airlineLogo", base + StubServer.airlineLogo(str(f, "airlineCode")));
        o.addProperty("from", str(f, "from"));
        o.addProperty("to", str(f, "to"));
        o.addProperty("flightNumber", str(f, "flightNumber"));
        o.addProperty("aircraft", str(f, "aircraft"));
        o.addProperty("departureDate", str(f, "date"));
        o.addProperty("departureTime", str(f, "departureTime"));
        o.addProperty("arrivalTime", str(f, "arrivalTime"));
        o.addProperty("class", str(f, "class"));
        o.addProperty("foreignClass", str(f, "class"));
        o.addProperty("cobin", str(f, "cobin"));
        o.addProperty("type", str(f, "type"));
        o.addProperty("typePersian", "charter".equals(str(f, "type")) ? "چارتر" : "سیستمی");
        o.addProperty("isSuggest", "0");
        o.addProperty("stop", "0");
        o.addProperty("isInternational", "0");
        o.addProperty("dayTimeDeparture", String.valueOf(Integer.parseInt(str(f, "departureTime").substring(0, 2))));
        o.addProperty("dayTimeText", str(f, "departureTime"));
        o.add("refundRules", f.get("refund"));
        JsonObject jalali = new JsonObject();
        jalali.addProperty("year", String.valueOf(j[0]));
        jalali.addProperty("mon", String.valueOf(j[1]));
        jalali.addProperty("mday", String.valueOf(j[2]));
        jalali.addProperty("month", MONTHS[j[1] - 1]);
        jalali.addProperty("weekday", WEEKDAYS[day.getDayOfWeek().ordinal()]);
        o.add("departureDateJalali", jalali);
        return o;
    }

    private static JsonObject carriage(JsonObject f, String transferType, String base) {
        LocalDate day = LocalDate.parse(f.get("date").getAsString());
        int[] j = jalali(day);
        JsonObject o = new JsonObject();
        o.addProperty("time", str(f, "date"));
        o.addProperty("daytime", String.valueOf(Integer.parseInt(str(f, "departureTime").substring(0, 2))));
        o.addProperty("fromFa", str(f, "from"));
        o.addProperty("toFa", str(f, "to"));
        o.addProperty("transferType", transferType);
        o.addProperty("company", str(f, "airlineName"));
        o.addProperty("companyFa", str(f, "airlinePersian"));
        o.addProperty("companyImg", base + StubServer.airlineLogo(str(f, "airlineCode")));
        o.addProperty("number", str(f, "id"));
        o.addProperty("flightNumber", str(f, "flightNumber"));
        o.addProperty("flightName", str(f, "aircraft"));
        o.addProperty("adlPrice", f.get("price").getAsLong());
        o.addProperty("chdPrice", f.get("price").getAsLong() * 3 / 4);
        o.addProperty("infPrice", f.get("price").getAsLong() / 10);
        o.addProperty("discountPrice", String.valueOf(f.get("discount").getAsLong()));
        o.addProperty("price", String.valueOf(f.get("price").getAsLong()));
        o.addProperty("available", String.valueOf(f.get("capacity").getAsInt()));
        o.addProperty("noe", "charter".equals(str(f, "type")) ? "ticharter" : "tisystem");
        o.addProperty("flightType", str(f, "type"));
        o.addProperty("flightTypePersian", "charter".equals(str(f, "type")) ? "چارتر" : "سیستمی");
        o.addProperty("date", j[0] + "/" + j[1] + "/" + j[2]);
        o.addProperty("dateSollar", str(f, "date"));
        o.addProperty("clock", str(f, "departureTime"));
        o.addProperty("arriveClock", str(f, "arrivalTime"));
        o.addProperty("International", 0);
        o.addProperty("stops", "0");
        o.addProperty("shownum", "1");
        o.addProperty("cobin", str(f, "cobin"));
        o.addProperty("airlineCode", str(f, "airlineCode"));
        o.add("refund", f.get("refund"));
        return o;
    }

    private static JsonObject filters(List<JsonObject> found) {
        JsonArray airlines = new JsonArray(), cobins = new JsonArray();
        Map<String, JsonObject> seenAirline = new LinkedHashMap<>();
        Map<String, Long> cobinMin = new TreeMap<>();
        for (JsonObject f : found) {
            if (!seenAirline.containsKey(str(f, "airlineName"))) {
                JsonObject a = new JsonObject();
                a.addProperty("airlineName", str(f, "airlineName"));
                a.addProperty("airlineCode", str(f, "airlineCode"));
                a.addProperty("airelineNamePersian", str(f, "airlinePersian"));
                seenAirline.put(str(f, "airlineName"), a);
                airlines.add(a);
            }
            cobinMin.merge(str(f, "cobin"), f.get("price").getAsLong(), Math::min);
        }
        for (Map.Entry<String, Long> e : cobinMin.entrySet()) {
            JsonObject c = new JsonObject();
            c.addProperty("cobin", e.getKey());
            c.addProperty("minPrice", String.valueOf(e.getValue()));
            cobins.add(c);
        }
        JsonObject filters = new JsonObject();
        filters.add("airlines", airlines);
        filters.add("cobin", cobins);
        filters.add("dayTimeDeparture", new JsonArray());
        filters.add("dayTimeArrival", new JsonArray());
        filters.add("aircraft", new JsonArray());
        return filters;
    }

    /** A one-way reservation: the flight must still have seats for the adults and children. */
    private static JsonObject reserve(StubServer server, StubServer.Request r) {
        JsonObject info = r.json.getAsJsonObject("flightInfo");
        JsonArray passengers = r.json.getAsJsonArray("passengers");
        JsonObject f = info == null ? null : flight(str(info, "id"));
        JsonObject answer = new JsonObject();
        int seats = 0;
        long total = 0;
        JsonArray travelers = new JsonArray(), saved = new JsonArray();
        if (passengers != null) {
            for (JsonElement e : passengers) {
                JsonObject p = e.getAsJsonObject();
                int type = Integer.parseInt(str(p, "passengerType"));
                if (type != 3) seats++;
                long each = f == null ? 0 : type == 1 ? f.get("discount").getAsLong() : type == 2 ? f.get("price").getAsLong() * 3 / 4 : f.get("price").getAsLong() / 10;
                total += each;
                JsonObject t = new JsonObject();
                t.addProperty("Gender", str(p, "gender"));
                t.addProperty("EnglishFirstName", str(p, "englishFirstName"));
                t.addProperty("EnglishLastName", str(p, "englishLastName"));
                t.addProperty("PassengerType", str(p, "passengerType"));
                t.addProperty("TotalPrice", String.valueOf(each));
                travelers.add(t);
                saved.add(savedPassenger(p));
            }
        }
        // Infants (type 3) take no seat, so a booking of infants only fails with code 0. Too many
        // seats gives code 1230.
        if (f == null || seats == 0 || seats > free(server, f)) {
            answer.addProperty("success", false);
            answer.addProperty("code", f != null && seats > free(server, f) ? "1230" : "0");
            answer.addProperty("msg", "رزرو انجام نشد");
            return answer;
        }
        // The order exists only in server memory, and its seats count against the flight's
        // capacity in free() from now on.
        String id = StubServer.newId();
        JsonObject order = new JsonObject();
        order.addProperty("service", "domesticflight");
        order.addProperty("id", id);
        order.addProperty("hashId", Integer.toHexString(("h" + id).hashCode()));
        order.addProperty("mobile", r.param("mobile"));
        order.addProperty("email", r.param("email"));
        order.addProperty("price", total);
        order.addProperty("paid", false);
        order.addProperty("seats", seats);
        order.add("flights", arrayOf(f));
        order.add("passengerList", saved);
        listed(order, f, r.param("mobile"), total);
        synchronized (server.orders) {
            server.orders.put(id, order);
        }
        answer.addProperty("success", true);
        answer.addProperty("code", "1");
        answer.addProperty("msg", "");
        answer.addProperty("reservationId", id);
        answer.addProperty("hashId", str(order, "hashId"));
        answer.addProperty("stop", "0");
        answer.addProperty("defaultPaymentUrl", server.baseUrl() + PATH + "bank/" + id);
        answer.addProperty("mainPrice", String.valueOf(total));
        answer.addProperty("totalPrice", String.valueOf(total));
        answer.addProperty("discount", "0");
        answer.add("travelerInfo", travelers);
        return answer;
    }

    /** A round trip: both carriages must have seats for the adults and children. */
    private static JsonObject reserveTwoWay(StubServer server, StubServer.Request r) {
        JsonObject go = r.json.getAsJsonObject("goCarriage"), back = r.json.getAsJsonObject("returnCarriage");
        JsonArray passengers = r.json.getAsJsonArray("passengers");
        JsonObject goFlight = go == null ? null : flight(str(go, "number")), backFlight = back == null ? null : flight(str(back, "number"));
        JsonObject answer = new JsonObject();
        int seats = 0;
        long total = 0;
        if (passengers != null) {
            for (JsonElement e : passengers) {
                String age = str(e.getAsJsonObject(), "ageLevel");
                if (!"3".equals(age)) seats++;
                if (goFlight != null && backFlight != null) {
                    total += "3".equals(age) ? (goFlight.get("price").getAsLong() + backFlight.get("price").getAsLong()) / 10
                            : goFlight.get("discount").getAsLong() + backFlight.get("discount").getAsLong();
                }
            }
        }
        if (goFlight == null || backFlight == null || seats == 0) {
            answer.addProperty("code", 0);
            answer.addProperty("msg", "رزرو انجام نشد");
            return answer;
        }
        // Each leg is checked on its own against its flight's capacity, minus the seats of every
        // stored order that lists that flight.
        if (seats > free(server, goFlight) || seats > free(server, backFlight)) {
            answer.addProperty("code", 1230);
            answer.addProperty("msg", "ظرفیت تکمیل است");
            return answer;
        }
        JsonObject user = r.json.getAsJsonObject("userInfo");
        String id = StubServer.newId();
        JsonObject order = new JsonObject();
        order.addProperty("service", "domesticflight");
        order.addProperty("id", id);
        order.addProperty("hashId", Integer.toHexString(("h" + id).hashCode()));
        order.addProperty("mobile", user == null ? "" : str(user, "mobile"));
        order.addProperty("email", user == null ? "" : str(user, "email"));
        order.addProperty("price", total);
        order.addProperty("paid", false);
        order.addProperty("seats", seats);
        order.add("flights", arrayOf(goFlight, backFlight));
        order.add("goCarriage", go);
        order.add("returnCarriage", back);
        listed(order, goFlight, str(order, "mobile"), total);
        synchronized (server.orders) {
            server.orders.put(id, order);
        }
        JsonObject factor = new JsonObject();
        factor.addProperty("discount", 0);
        JsonObject view = new JsonObject();
        view.addProperty("ticketId", id);
        view.addProperty("hashId", str(order, "hashId"));
        view.addProperty("paymentLink", server.baseUrl() + PATH + "bank/" + id);
        view.addProperty("finalPrice", total);
        view.addProperty("mobile", str(order, "mobile"));
        view.addProperty("email", str(order, "email"));
        view.addProperty("goStop", "0");
        view.addProperty("returnStop", "0");
        view.add("factor", factor);
        answer.add("viewparams", view);
        return answer;
    }

    /** Lists the order among the buyer's domestic flights by its (first) flight; the row reads toman. */
    private static void listed(JsonObject order, JsonObject f, String mobile, long total) {
        PurchasesRoutes.listed(order, "flightD", mobile, "from", persianName(str(f, "from")), "to", persianName(str(f, "to")),
                "tdate_persian_show", FlightInternationalRoutes.shamsi(str(f, "date")), "api", "charter".equals(str(f, "type")) ? "چارتر" : "سیستمی",
                "airline_persian", str(f, "airlinePersian"), "fnumber", str(f, "airlineCode") + str(f, "flightNumber"),
                "fprice", String.valueOf(total / 10), "img_airline", StubServer.airlineLogo(str(f, "airlineCode")));
    }

    private static String persianName(String iata) {
        for (JsonElement city : StubServer.data("flight_domestic_cities.json").getAsJsonArray())
            if (str(city.getAsJsonObject(), "iata").equals(iata)) return str(city.getAsJsonObject(), "persianname");
        return iata;
    }

    /** Seats of a flight not yet held by an order: a later reservation beyond them has expired. */
    private static int free(StubServer server, JsonObject flight) {
        int taken = 0;
        synchronized (server.orders) {
            for (JsonObject order : server.orders.values()) {
                if (!order.has("flights") || !order.has("seats")) continue;
                for (JsonElement f : order.getAsJsonArray("flights")) {
                    if (str(f.getAsJsonObject(), "id").equals(str(flight, "id"))) taken += order.get("seats").getAsInt();
                }
            }
        }
        return flight.get("capacity").getAsInt() - taken;
    }

    /** The passenger as the earlier-purchases list gives it back. */
    private static JsonObject savedPassenger(JsonObject p) {
        JsonObject s = new JsonObject();
        s.addProperty("codeMeli", str(p, "code"));
        s.addProperty("passportNumber", str(p, "passportNumber"));
        s.addProperty("meliat", Integer.parseInt(str(p, "meliat")));
        s.addProperty("gender", Integer.parseInt(str(p, "gender")));
        s.addProperty("passengerType", Integer.parseInt(str(p, "passengerType")));
        s.addProperty("englishFirstName", str(p, "englishFirstName"));
        s.addProperty("englishLastName", str(p, "englishLastName"));
        s.addProperty("nationalityCode", str(p, "nationalityCode"));
        s.addProperty("birthday", str(p, "birthday"));
        s.addProperty("expDate", str(p, "expdate"));
        return s;
    }

    private static JsonArray arrayOf(JsonObject... items) {
        JsonArray array = new JsonArray();
        for (JsonObject item : items) array.add(item);
        return array;
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    private static String money(long rial) {
        return String.format("%,d", rial);
    }

    /** Gregorian day to Jalali {year, month, day}. */
    static int[] jalali(LocalDate day) {
        int[] sum = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        int gy = day.getYear(), gm = day.getMonthValue(), gd = day.getDayOfMonth();
        int jy = gy > 1600 ? 979 : 0;
        gy -= gy > 1600 ? 1600 : 621;
        int gy2 = gm > 2 ? gy + 1 : gy;
        int days = 365 * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 - 80 + gd + sum[gm - 1];
        jy += 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        int jm = days < 186 ? 1 + days / 31 : 7 + (days - 186) / 30;
        int jd = 1 + (days < 186 ? days % 31 : (days - 186) % 30);
        return new int[]{jy, jm, jd};
    }
}
