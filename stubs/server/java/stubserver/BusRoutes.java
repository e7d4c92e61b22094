/* Stand-in backend: the bus paths of BusApi (cities, search, seat map, reservation, payment status)
 * and the pages the app opens in a browser for them (bank page, ticket). */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BusRoutes {

    private static final Pattern PERSON = Pattern.compile("\\{birthday=([^,]*), nationalCode=([^,]*), gender=([^,]*), persianLastName=([^,]*), persianFirstName=([^}]*)\\}");

    static void register(StubServer server) {
        // CityModelParent: every city for "default", else those whose names contain q.
        server.route("bus/getLocations", request -> {
            String q = request.param("q").toLowerCase(Locale.ROOT);
            JsonArray cities = new JsonArray();
            for (JsonElement city : StubServer.data("bus_cities.json").getAsJsonArray()) {
                JsonObject c = city.getAsJsonObject();
                if (q.equals("default") || c.get("name").getAsString().contains(q)
                        || c.get("ename").getAsString().toLowerCase(Locale.ROOT).contains(q))
                    cities.add(c);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("code", "1");
            answer.add("cities", cities);
            return answer;
        });
        // SearchBusDataResponse: the buses of the route that run on that day (not in the past).
        server.route("bus/searchBus", request -> {
            JsonArray data = new JsonArray();
            LocalDate date = LocalDate.parse(request.param("date"));
            if (!date.isBefore(LocalDate.now())) {
                String searchId = StubServer.newId();
                for (JsonElement e : buses().getAsJsonArray("buses")) {
                    JsonObject bus = e.getAsJsonObject();
                    if (!bus.get("source").getAsString().equals(request.param("source"))
                            || !bus.get("destination").getAsString().equals(request.param("destination")))
                        continue;
                    if (bus.has("days") && !bus.get("days").toString().contains(date.getDayOfWeek().name()))
                        continue;
                    data.add(result(server, bus, date.toString(), searchId));
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("data", data);
            return answer;
        });
        // SeatResponseData: the bus's seat map; taken are the data's seats and the reserved ones.
        server.route("bus/getSeats", request -> {
            JsonObject answer = new JsonObject();
            JsonObject bus = findBus(request.param("id"));
            if (bus == null) {
                answer.addProperty("msg", "این اتوبوس دیگر در دسترس نیست");
                return answer;
            }
            List<String> taken = taken(server, bus, request.param("id"));
            JsonObject map = buses().getAsJsonObject("seatMaps").getAsJsonObject(bus.get("seatMap").getAsString());
            JsonArray seats = new JsonArray();
            for (JsonElement row : map.getAsJsonArray("rows")) {
                for (JsonElement chair : row.getAsJsonArray()) {
                    JsonObject seat = new JsonObject();
                    seat.addProperty("chairNumber", chair.getAsString());
                    seat.addProperty("active", chair.getAsString().isEmpty() || taken.contains(chair.getAsString()) ? 0 : 1);
                    seat.addProperty("status", 0);
                    seats.add(seat);
                }
            }
            JsonObject seatResponse = new JsonObject();
            seatResponse.addProperty("columns", map.get("columns").getAsInt());
            seatResponse.add("seats", seats);
            answer.add("data", seatResponse);
            answer.addProperty("msg", "");
            return answer;
        });
        // RegisterBusResponse: a fresh ticket id and hashId kept in orders, unpaid.
        server.route("bus/registerPassenger", request -> {
            JsonObject bus = findBus(request.param("id"));
            List<String> chairs = new ArrayList<>();
            Matcher chair = Pattern.compile("\\{([^}]*)\\}").matcher(request.param("chairnum[]"));
            while (chair.find()) chairs.add(chair.group(1));
            if (bus == null)
                return refuse("این اتوبوس دیگر در دسترس نیست");
            if (chairs.isEmpty() || !String.valueOf(chairs.size()).equals(request.param("numberp")))
                return refuse("تعداد صندلی‌ها با تعداد مسافران برابر نیست");
            for (String c : chairs) {
                if (taken(server, bus, request.param("id")).contains(c))
                    return refuse("صندلی " + c + " قبلا رزرو شده است");
            }
            if (request.param("phonnumber").length() < 10)
                return refuse("شماره موبایل معتبر نیست");
            int discountPercent = 0;
            if (!request.param("discountCode").isEmpty()) {
                JsonElement known = buses().getAsJsonObject("discounts").get(request.param("discountCode"));
                if (known == null)
                    return refuse("کد تخفیف معتبر نیست");
                discountPercent = known.getAsInt();
            }
            JsonArray passengers = new JsonArray();
            passengers.add(passenger(request.param("personsPersianFirstName1"), request.param("personsPersianLastName"),
                    request.param("personstypeage"), "", request.param("personscode")));
            Matcher person = PERSON.matcher(request.param("persons[]"));
            while (person.find())
                passengers.add(passenger(person.group(5), person.group(4), person.group(3), person.group(1), person.group(2)));
            long price = bus.get("price").getAsLong() * chairs.size();
            long discount = price * discountPercent / 100;

            String id = StubServer.newId();
            JsonObject order = new JsonObject();
            order.addProperty("service", "bus");
            order.addProperty("id", id);
            order.addProperty("hashId", md5(id));
            order.addProperty("busId", request.param("id"));
            order.add("chairs", StubServer.GSON.toJsonTree(chairs));
            order.addProperty("mobile", request.param("phonnumber"));
            order.addProperty("email", request.param("email"));
            order.add("passengers", passengers);
            order.addProperty("fprice", String.valueOf(price - discount));
            order.addProperty("paid", false);
            String date = request.param("id").substring(bus.get("id").getAsString().length() + 1);
            PurchasesRoutes.listed(order, "busD", request.param("phonnumber"), "from", city(bus.get("source").getAsString()),
                    "to", city(bus.get("destination").getAsString()), "company", bus.get("company").getAsString(), "tdate", date,
                    "ttime", bus.get("time").getAsString(), "tdate_persian_show", FlightInternationalRoutes.shamsi(date),
                    "fprice", String.valueOf((price - discount) / 10));
            server.orders.put(id, order);

            JsonObject data = new JsonObject();
            data.addProperty("id", id);
            data.addProperty("bank", "melat");
            data.addProperty("price", String.valueOf(price));
            data.addProperty("discount", String.valueOf(discount));
            data.addProperty("fprice", String.valueOf(price - discount));
            data.add("passengers", passengers);
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 1);
            answer.addProperty("msg", "");
            answer.add("data", data);
            return answer;
        });
        // PaymentResponse: paid and issued (status 3) once test code marks the order paid.
        server.route("bus/getPaymentStatus/*", request -> {
            JsonObject order = order(server, request.tail("bus/getPaymentStatus"));
            JsonObject answer = new JsonObject();
            answer.addProperty("success", order != null);
            boolean paid = order != null && order.get("paid").getAsBoolean();
            answer.addProperty("paymentStatus", paid ? 1 : 0);
            // test code may also set an order's ticket status (1-2 issuing, 18-19 failed)
            answer.addProperty("status", !paid ? 0 : order.has("status") ? order.get("status").getAsInt() : 3);
            return answer;
        });
        // The bank page (payment happens only in test code) and the ticket of a paid order.
        server.route("bus/payment/*", request -> {
            String[] tail = request.tail("bus/payment");
            JsonObject order = order(server, new String[]{tail[tail.length - 2], tail[tail.length - 1]});
            return order == null ? "<html><body>Unknown order</body></html>"
                    : "<html><body>Bank " + tail[0] + ": pay " + order.get("fprice").getAsString() + " rial for ticket " + order.get("id").getAsString() + "</body></html>";
        });
        server.route("bus/pdfticket/*", request -> {
            JsonObject order = order(server, request.tail("bus/pdfticket"));
            if (order == null || !order.get("paid").getAsBoolean())
                return "<html><body>No ticket</body></html>";
            return "<html><body>Bus ticket " + order.get("id").getAsString() + ", seats " + order.get("chairs") + "</body></html>";
        });
    }

    private static JsonObject buses() {
        return StubServer.data("bus_buses.json").getAsJsonObject();
    }

    /** The data bus of a result id "busId-date". */
    private static JsonObject findBus(String resultId) {
        for (JsonElement e : buses().getAsJsonArray("buses")) {
            if (resultId.startsWith(e.getAsJsonObject().get("id").getAsString() + "-"))
                return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject result(StubServer server, JsonObject bus, String date, String searchId) {
        String id = bus.get("id").getAsString() + "-" + date;
        int hour = Integer.parseInt(bus.get("time").getAsString().substring(0, 2));
        int seats = 0;
        JsonObject map = buses().getAsJsonObject("seatMaps").getAsJsonObject(bus.get("seatMap").getAsString());
        for (JsonElement row : map.getAsJsonArray("rows"))
            for (JsonElement chair : row.getAsJsonArray())
                if (!chair.getAsString().isEmpty()) seats++;
        JsonObject r = new JsonObject();
        r.addProperty("id", id);
        r.addProperty("company", bus.get("company").getAsString());
        r.addProperty("token", "t" + md5(id).substring(0, 8));
        r.addProperty("deparureDate", date);
        r.addProperty("deparureTime", bus.get("time").getAsString());
        r.addProperty("busType", bus.get("busType").getAsString());
        r.addProperty("source", city(bus.get("source").getAsString()));
        r.addProperty("destination", city(bus.get("destination").getAsString()));
        r.addProperty("capacity", String.valueOf(seats - taken(server, bus, id).size()));
        r.addProperty("price", bus.get("price").getAsString());
        r.addProperty("vip", bus.get("vip").getAsString());
        r.addProperty("searchId", searchId);
        r.addProperty("img", bus.get("id").getAsString() + ".png");
        r.addProperty("daytime", String.valueOf(hour));
        r.addProperty("daytimetext", new String[]{"night", "morning", "afternoon", "evening"}[hour / 6]);
        return r;
    }

    private static String city(String id) {
        for (JsonElement city : StubServer.data("bus_cities.json").getAsJsonArray())
            if (city.getAsJsonObject().get("id").getAsString().equals(id))
                return city.getAsJsonObject().get("name").getAsString();
        return id;
    }

    private static List<String> taken(StubServer server, JsonObject bus, String resultId) {
        List<String> taken = new ArrayList<>();
        for (JsonElement seat : bus.getAsJsonArray("taken")) taken.add(seat.getAsString());
        for (JsonObject order : server.orders.values()) {
            if (order.has("busId") && order.get("busId").getAsString().equals(resultId))
                for (JsonElement seat : order.getAsJsonArray("chairs")) taken.add(seat.getAsString());
        }
        return taken;
    }

    private static JsonObject passenger(String name, String family, String gender, String birthday, String nid) {
        JsonObject p = new JsonObject();
        p.addProperty("name", name);
        p.addProperty("family", family);
        p.addProperty("gender", gender);
        p.addProperty("birthday", birthday);
        p.addProperty("nid", nid);
        return p;
    }

    private static JsonObject refuse(String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("msg", msg);
        return answer;
    }

    /** The bus order of "{id}/{hash}" when the hash is the id's, else null. */
    private static JsonObject order(StubServer server, String[] idAndHash) {
        JsonObject order = idAndHash.length < 2 ? null : server.orders.get(idAndHash[0]);
        if (order == null || !order.has("service") || !"bus".equals(order.get("service").getAsString())
                || !order.get("hashId").getAsString().equals(idAndHash[1]))
            return null;
        return order;
    }

    static String md5(String text) throws RuntimeException {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)))
                hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
