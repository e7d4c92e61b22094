/* Stand-in backend: the hotel paths (apiHotel/...): places and cities, hotels with rooms and prices by
 * city and dates, room pre-booking, guest registration with a bank page, payment status, and the
 * international city and hotel search. Data: hotel_places.json, hotel_hotels.json, hotel_international.json. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.LinkedHashMap;
import java.util.Map;

public class HotelRoutes {

    /** Searches opened by apiHotel/detail, by search_id: hotelId, nights and, after roomInfo, the room. */
    static final Map<String, JsonObject> searches = new LinkedHashMap<>();

    static void register(StubServer server) {
        server.route("apiHotel/cityLoad", request -> places(""));
        server.route("apiHotel/cityHotelLoad/*", request -> places(request.tail("apiHotel/cityHotelLoad")[0]));
        server.route("apiHotel/hotelLoad/*", request -> hotelLoad(request.tail("apiHotel/hotelLoad")));
        server.route("apiHotel/detail/*", request -> detail(request.tail("apiHotel/detail")));
        server.route("apiHotel/roomInfo", HotelRoutes::roomInfo);
        server.route("apiHotel/ticketHotelInsert", request -> register(server, request));
        server.route("apiHotel/getPaymentStatus/*", request -> {
            String[] t = request.tail("apiHotel/getPaymentStatus");
            JsonObject order = server.orders.get(t.length > 1 ? t[1] : "");
            JsonObject answer = new JsonObject();
            boolean known = order != null && order.get("reserveCode").getAsString().equals(t[0]);
            boolean paid = known && order.has("paid") && order.get("paid").getAsBoolean();
            answer.addProperty("success", known);
            answer.addProperty("paymentStatus", paid ? 1 : 0);
            // A paid order is issued (3) unless the test set another status (1 or 2: issuing).
            answer.addProperty("status", !paid ? 0 : order.has("status") ? order.get("status").getAsInt() : 3);
            return answer;
        });
        // The bank page that the app opens in a browser; paying here is not possible.
        server.route("apiHotel/bank/*", request -> "<html><body><h1>درگاه بانک</h1><p>"
                + String.join(" / ", request.tail("apiHotel/bank")) + "</p></body></html>");
        server.route("apiHotel/internationalCity/*", request -> {
            String text = request.tail("apiHotel/internationalCity")[0].toLowerCase();
            JsonArray answer = new JsonArray();
            for (JsonElement e : intl().getAsJsonArray("cities")) {
                if (text.equals("default") || e.getAsJsonObject().get("name").getAsString().toLowerCase().contains(text))
                    answer.add(e);
            }
            return answer;
        });
        server.route("apiHotel/internationalHotelLoad", request -> internationalHotels(request, server.baseUrl()));
    }

    private static JsonObject intl() {
        return StubServer.data("hotel_international.json").getAsJsonObject();
    }

    private static JsonArray hotels() {
        return StubServer.data("hotel_hotels.json").getAsJsonArray();
    }

    private static JsonObject hotel(String id) {
        for (JsonElement e : hotels())
            if (e.getAsJsonObject().get("hotelId").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    private static boolean has(JsonObject o, String key, String text) {
        return o.has(key) && o.get(key).getAsString().toLowerCase().contains(text.toLowerCase());
    }

    /** SearchPlaceHotelMainModel: cities, hotels, addresses and places whose names hold the text. */
    private static JsonObject places(String text) {
        JsonObject data = StubServer.data("hotel_places.json").getAsJsonObject();
        JsonArray cities = new JsonArray(), hotelList = new JsonArray(), addresses = new JsonArray(), places = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("cities"))
            if (has(e.getAsJsonObject(), "name", text) || has(e.getAsJsonObject(), "nameFa", text)) cities.add(e);
        for (JsonElement e : data.getAsJsonArray("places"))
            if (has(e.getAsJsonObject(), "place", text) || has(e.getAsJsonObject(), "cityNameFa", text)) places.add(e);
        for (JsonElement e : hotels()) {
            JsonObject h = e.getAsJsonObject(), item = new JsonObject();
            for (String key : new String[]{"hotelId", "hotelName", "hotelNameFa", "hotelCityName", "hotelCityNameFa"})
                item.addProperty(key, h.get(key).getAsString());
            if (has(h, "hotelName", text) || has(h, "hotelNameFa", text)) hotelList.add(item);
            if (has(h, "hotelAddress", text)) {
                item = item.deepCopy();
                item.addProperty("hotelAddress", h.get("hotelAddress").getAsString());
                addresses.add(item);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("cities", cities);
        answer.add("hotels", hotelList);
        answer.add("addresses", addresses);
        answer.add("places", places);
        return answer;
    }

    private static long nights(LocalDate in, LocalDate out) {
        return ChronoUnit.DAYS.between(in, out);
    }

    private static long minPrice(JsonObject hotel) {
        long min = Long.MAX_VALUE;
        for (JsonElement r : hotel.getAsJsonArray("rooms")) min = Math.min(min, r.getAsJsonObject().get("price").getAsLong());
        return min;
    }

    /** hotelLoad/{city}/{checkIn}/{checkOut}[/{lat}/{lng}]: hotels of the city open for the stay. */
    private static JsonObject hotelLoad(String[] t) {
        JsonObject answer = new JsonObject();
        JsonArray list = new JsonArray();
        LocalDate in = LocalDate.parse(t[1]), out = LocalDate.parse(t[2]);
        long nights = nights(in, out);
        if (nights > 0) {
            for (JsonElement e : hotels()) {
                JsonObject h = e.getAsJsonObject();
                if (!h.get("hotelCityName").getAsString().equalsIgnoreCase(t[0])) continue;
                if (out.isAfter(LocalDate.parse(h.get("openUntil").getAsString()))) continue;
                JsonObject item = new JsonObject();
                for (String key : new String[]{"hotelId", "hotelName", "hotelNameFa", "hotelCategory", "hotelAddress",
                        "hotelImage", "hotelStar", "hotelLatitude", "hotelLongitude", "hotelApiType"})
                    item.addProperty(key, h.get(key).getAsString());
                item.addProperty("minPrice", minPrice(h) * nights);
                list.add(item);
            }
        }
        answer.add("hotels", list);
        answer.addProperty("numberOfNights", nights);
        answer.addProperty("msg", nights > 0 ? "هتلی برای این شهر و تاریخ یافت نشد" : "تاریخ خروج باید بعد از تاریخ ورود باشد");
        return answer;
    }

    /** Days from 1 Farvardin 1300 to a Shamsi date (leap years by the 33-year cycle). */
    static long shamsiDay(String date) {
        String[] p = date.split("-");
        int y = Integer.parseInt(p[0]), m = Integer.parseInt(p[1]), d = Integer.parseInt(p[2]);
        long days = 0;
        for (int k = 1300; k < y; k++) {
            int r = k % 33;
            days += (r == 1 || r == 5 || r == 9 || r == 13 || r == 17 || r == 22 || r == 26 || r == 30) ? 366 : 365;
        }
        return days + (m <= 7 ? (m - 1) * 31 : 186 + (m - 7) * 30) + d;
    }

    /** detail/{city}/{hotelId}/{checkInShamsi}/{checkOutShamsi}/1: the hotel, its rooms priced per night, a new search_id. */
    private static JsonObject detail(String[] t) {
        JsonObject answer = new JsonObject();
        JsonObject h = hotel(t[1]);
        long nights = shamsiDay(t[3]) - shamsiDay(t[2]);
        if (h == null || nights <= 0) {
            answer.addProperty("code", 0);
            answer.addProperty("msg", "هتل یافت نشد");
            return answer;
        }
        String searchId = StubServer.newId();
        JsonObject search = new JsonObject();
        search.addProperty("hotelId", t[1]);
        search.addProperty("nights", nights);
        search.addProperty("checkIn", t[2]);
        searches.put(searchId, search);

        JsonObject detail = new JsonObject();
        for (String key : new String[]{"hotelId", "hotelName", "hotelNameFa", "hotelCategory", "hotelAddress", "hotelStar", "hotelImage"})
            detail.addProperty(key, h.get(key).getAsString());
        detail.addProperty("search_id", searchId);
        detail.addProperty("numberOfNights", nights);
        JsonArray rooms = new JsonArray();
        for (JsonElement e : h.getAsJsonArray("rooms")) rooms.add(room(h, e.getAsJsonObject(), nights, t[2], 1));
        detail.add("rooms", rooms);
        JsonObject info = new JsonObject();
        info.addProperty("description", h.get("description").getAsString());
        info.add("images", h.get("images"));
        answer.addProperty("code", 1);
        answer.add("detail", detail);
        answer.add("detailInfo", info);
        return answer;
    }

    /** A room as DomesticHotelRoom / RoomInfoData: the nightly prices and their totals for count rooms. */
    private static JsonObject room(JsonObject h, JsonObject r, long nights, String checkIn, int count) {
        JsonObject room = new JsonObject();
        for (String key : new String[]{"id", "nameFa", "type", "persons", "extraPersons", "breakfast", "capacityId", "inventory"})
            room.add(key, r.get(key));
        room.addProperty("hotelId", Long.parseLong(h.get("hotelId").getAsString()));
        room.addProperty("roomApiType", Integer.parseInt(h.get("hotelApiType").getAsString()));
        room.addProperty("min_stay", "1");
        JsonArray prices = new JsonArray();
        long price = r.get("price").getAsLong();
        for (int i = 0; i < nights; i++) {
            JsonObject p = new JsonObject();
            p.addProperty("dateFa", checkIn + "+" + i);
            p.addProperty("roomPrice", price * count);
            p.addProperty("boardPrice", 0);
            p.addProperty("extraPersonPrice", r.get("extraPersonPrice").getAsLong());
            prices.add(p);
        }
        room.add("prices", prices);
        room.addProperty("roomPriceTotal", price * nights * count);
        room.addProperty("boardPriceTotal", 0);
        room.addProperty("extraPersonPriceTotal", r.get("extraPersonPrice").getAsLong() * nights);
        return room;
    }

    /** roomInfo: the chosen room of an open search, kept in the search for the registration. */
    private static JsonObject roomInfo(StubServer.Request request) {
        JsonObject answer = new JsonObject();
        JsonObject search = searches.get(request.param("search_id"));
        JsonObject h = search == null ? null : hotel(search.get("hotelId").getAsString());
        int count = request.param("roomCount").isEmpty() ? 1 : Integer.parseInt(request.param("roomCount"));
        if (h != null) {
            for (JsonElement e : h.getAsJsonArray("rooms")) {
                JsonObject r = e.getAsJsonObject();
                if (!r.get("id").getAsString().equals(request.param("roomId"))) continue;
                if (count > r.get("inventory").getAsInt()) break;
                JsonObject room = room(h, r, search.get("nights").getAsLong(), search.get("checkIn").getAsString(), count);
                room.addProperty("roomCount", String.valueOf(count));
                room.addProperty("hasGoTransfer", "0");
                search.add("room", room);
                answer.addProperty("code", 1);
                answer.addProperty("search_id", Long.parseLong(request.param("search_id")));
                answer.add("roomInfo", room);
                answer.addProperty("descriptionNote", "ساعت ورود ۱۴ و ساعت خروج ۱۲");
                return answer;
            }
        }
        answer.addProperty("code", 0);
        answer.addProperty("msg", "اتاق در دسترس نیست");
        return answer;
    }

    /**
     * ticketHotelInsert: a reservation with a fresh reserve code and order id, unpaid, and its bank page; each extra
     * bed asked (extraPerson) adds the room's extra-bed price of every night.
     */
    private static JsonObject register(StubServer server, StubServer.Request request) {
        JsonObject answer = new JsonObject();
        JsonObject search = searches.get(request.param("search_id"));
        String code = request.param("Internationalcode");
        String error = search == null || !search.has("room") ? "جستجو منقضی شده است"
                : request.param("name").isEmpty() || request.param("family").isEmpty() ? "نام و نام خانوادگی را وارد کنید"
                : !code.matches("[0-9]{10}") ? "کد ملی نامعتبر است"
                : !request.param("mobile").matches("09[0-9]{9}") ? "شماره موبایل نامعتبر است" : null;
        if (error != null) {
            answer.addProperty("code", 0);
            answer.addProperty("msg", error);
            return answer;
        }
        String orderId = StubServer.newId(), reserveCode = StubServer.newId();
        JsonObject order = new JsonObject();
        order.addProperty("type", "hotel");
        order.addProperty("reserveCode", reserveCode);
        order.addProperty("hotelId", search.get("hotelId").getAsString());
        order.addProperty("name", request.param("name") + " " + request.param("family"));
        JsonObject room = search.getAsJsonObject("room");
        int extra = request.param("extraPerson").isEmpty() ? 0 : Integer.parseInt(request.param("extraPerson"));
        order.addProperty("price", room.get("roomPriceTotal").getAsLong() + extra * room.get("extraPersonPriceTotal").getAsLong());
        order.addProperty("paid", false);
        PurchasesRoutes.listed(order, "hotelD", request.param("mobile"), "hotelNameFa", hotel(search.get("hotelId").getAsString()).get("hotelNameFa").getAsString(),
                "fprice", order.get("price").getAsString(), "inDateSahmsi", search.get("checkIn").getAsString().replace('-', '/'),
                "numberOfNights", search.get("nights").getAsString());
        server.orders.put(orderId, order);
        answer.addProperty("code", 1);
        answer.addProperty("reserveCode", reserveCode);
        answer.addProperty("orderId", orderId);
        answer.addProperty("totalPrice", order.get("price").getAsLong());
        answer.addProperty("paymentUrl", server.baseUrl() + "apiHotel/bank/" + reserveCode + "/" + orderId);
        return answer;
    }

    /** internationalHotelLoad: hotels of the city with room for the adults, priced for the nights and rooms; photos on this server. */
    private static JsonObject internationalHotels(StubServer.Request request, String base) {
        JsonObject answer = new JsonObject();
        JsonArray list = new JsonArray();
        long nights = nights(LocalDate.parse(request.param("checkin")), LocalDate.parse(request.param("checkout")));
        int rooms = request.param("rooms").isEmpty() ? 1 : Integer.parseInt(request.param("rooms"));
        int adults = request.param("adult").isEmpty() ? 1 : Integer.parseInt(request.param("adult"));
        for (JsonElement e : intl().getAsJsonArray("hotels")) {
            JsonObject h = e.getAsJsonObject();
            if (nights <= 0 || !h.get("cityId").getAsString().equals(request.param("cityId"))) continue;
            if (adults > h.get("maxAdults").getAsInt() * rooms) continue;
            JsonObject item = h.deepCopy();
            long price = h.get("pricePerNight").getAsLong() * nights * rooms;
            item.addProperty("price", String.valueOf(price));
            item.addProperty("mainprice", String.valueOf(price));
            item.addProperty("discountprice", String.valueOf(price));
            item.addProperty("night", String.valueOf(nights));
            item.addProperty("AvailableRoom", String.valueOf(rooms));
            item.addProperty("searchId", StubServer.newId());
            item.addProperty("HotelImage", base + h.get("HotelImage").getAsString());
            list.add(item);
        }
        answer.addProperty("code", list.size() > 0 ? 1 : 0);
        answer.addProperty("msg", list.size() > 0 ? "" : "هتلی یافت نشد");
        answer.add("hotels", list);
        return answer;
    }
}
