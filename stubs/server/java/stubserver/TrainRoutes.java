/*
 * Stand-in backend: the train paths of TrainApi and InternationalTrainApi. Stations, domestic trains
 * and international trains come from stubs/server/data/train_*.json; a search keeps the trains of the
 * route that run on the asked date; reservations get a fresh id and hashId in server.orders, unpaid
 * until test code marks them paid.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.LinkedHashMap;
import java.util.Map;

public class TrainRoutes {

    static final String[] WEEK_DAYS = {"دوشنبه", "سه شنبه", "چهارشنبه", "پنجشنبه", "جمعه", "شنبه", "یکشنبه"};
    /** The password a price-drop alert is confirmed with (the real one goes out by SMS). */
    public static final String ALERT_PASSWORD = "1234";

    static void register(StubServer server) {
        // TrainLocationModel: every station, or those whose name holds q.
        server.route("train/getLocations", request -> {
            String q = request.param("q");
            JsonArray found = new JsonArray();
            for (JsonElement station : stations()) {
                JsonObject s = station.getAsJsonObject();
                if (q.isEmpty() || s.get("PersianName").getAsString().contains(q) || s.get("EnglishName").getAsString().toLowerCase().contains(q.toLowerCase()))
                    found.add(s);
            }
            return locations(found);
        });
        // Every station is offered as a destination; a route no train serves finds none.
        server.route("train/getDestLocations", request -> locations(stations()));
        server.route("train/getPrices", request -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 1);
            return answer;
        });
        // TrainDataResponse: the trains of the route on DepartureGotrain (and back on
        // DepartureReturntrain when isreturn is "1"), with the price strip of the coming days.
        server.route("train/searchTrain", request -> {
            String from = request.param("sourcetrain"), to = request.param("destinationtrain");
            String type = request.param("type-tickettrain");
            JsonArray go = trainsOn(from, to, request.param("DepartureGotrain"), type);
            boolean isReturn = "1".equals(request.param("isreturn"));
            JsonArray back = isReturn ? trainsOn(to, from, request.param("DepartureReturntrain"), type) : new JsonArray();
            JsonObject answer = new JsonObject();
            if (go.size() == 0 || (isReturn && back.size() == 0)) {
                answer.addProperty("code", 0);
                answer.addProperty("msg", "قطاری در این تاریخ یافت نشد");
                return answer;
            }
            JsonObject data = new JsonObject();
            data.addProperty("isreturn", isReturn ? "1" : "0");
            data.add("Go", go);
            data.add("Return", back);
            JsonObject chart = new JsonObject();
            chart.add("msg", priceChart(from, to));
            data.add("showPriceChart", chart);
            answer.addProperty("code", 1);
            answer.add("data", data);
            return answer;
        });
        // DayPriceResponse for the route.
        server.route("train/showPriceChart", request -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 1);
            answer.add("msg", priceChart(request.param("from"), request.param("to")));
            return answer;
        });
        // TrainStopMainModel: the stations of the train with this number.
        server.route("train/trainStops", request -> {
            JsonArray stops = new JsonArray();
            for (JsonElement train : trains()) {
                JsonObject t = train.getAsJsonObject();
                if (!t.get("TrainNumber").getAsString().equals(request.param("number"))) continue;
                int row = 1;
                for (JsonElement stop : t.getAsJsonArray("stops")) {
                    JsonObject s = new JsonObject();
                    s.addProperty("row", String.valueOf(row++));
                    s.addProperty("StationName", stop.getAsJsonArray().get(0).getAsString());
                    s.addProperty("EnterTimeF", stop.getAsJsonArray().get(1).getAsString());
                    stops.add(s);
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("code", stops.size() > 0 ? 1 : 0);
            answer.add("data", stops);
            return answer;
        });
        // A price-drop alert waits for its password; the answer's id names it.
        Map<String, JsonObject> alerts = new LinkedHashMap<>();
        server.route("train/notifyMe", request -> {
            String id = StubServer.newId();
            alerts.put(id, request.json);
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 1);
            answer.addProperty("id", id);
            return answer;
        });
        server.route("train/notifyCheckPassword", request -> {
            JsonObject answer = new JsonObject();
            boolean ok = alerts.containsKey(request.param("id")) && ALERT_PASSWORD.equals(request.param("password"));
            answer.addProperty("code", ok ? 1 : 0);
            answer.addProperty("msg", ok ? "اطلاع رسانی کاهش قیمت ثبت شد" : "رمز وارد شده درست نیست");
            return answer;
        });
        // FoodResponseMainModel: the same menu on every train.
        server.route("train/getFood", request -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("isreturn", request.param("isreturn"));
            JsonObject menu = new JsonObject();
            menu.addProperty("code", 1);
            menu.add("services", StubServer.data("train_food.json"));
            answer.add("go", menu);
            answer.add("return", menu);
            return answer;
        });
        // RegisterTrainResponse: a fresh id and hashId kept in orders, with the pre-invoice.
        server.route("train/registerTrain", request -> {
            JsonArray persons = request.json.getAsJsonArray("persons");
            if (persons == null || persons.size() == 0 || !request.json.has("gotrain")) {
                JsonObject answer = new JsonObject();
                answer.addProperty("code", "0");
                answer.addProperty("msg", "اطلاعات مسافران کامل نیست");
                return answer;
            }
            long unit = request.json.getAsJsonObject("gotrain").get("FullPriceRial").getAsLong();
            if (request.json.has("returntrain") && request.json.get("returntrain").isJsonObject())
                unit += request.json.getAsJsonObject("returntrain").get("FullPriceRial").getAsLong();
            JsonObject params = new JsonObject();
            JsonArray names = new JsonArray(), families = new JsonArray(), types = new JsonArray(), meliat = new JsonArray(),
                    codes = new JsonArray(), passports = new JsonArray(), birthdays = new JsonArray(), genders = new JsonArray(), cars = new JsonArray();
            for (JsonElement person : persons) {
                JsonObject p = person.getAsJsonObject();
                names.add(text(p, "persianFirstName"));
                families.add(text(p, "persianLastName"));
                types.add(text(p, "typeage"));
                meliat.add(text(p, "meliat"));
                codes.add(text(p, "code"));
                passports.add(text(p, "pasport"));
                birthdays.add(text(p, "birthday"));
                genders.add(text(p, "gender"));
                cars.add(text(p, "cardata"));
            }
            params.addProperty("numberp", String.valueOf(persons.size()));
            params.add("namep", names);
            params.add("familyp", families);
            params.add("typep", types);
            params.add("meliat", meliat);
            params.add("melicode", codes);
            params.add("passport_number", passports);
            params.add("birthday", birthdays);
            params.add("gender", genders);
            params.add("cardata", cars);
            params.addProperty("typeT", request.param("typeT"));
            params.addProperty("isreturn", request.param("isreturn"));
            params.addProperty("cellphone", request.param("phonnumber"));
            params.addProperty("email", request.param("email"));
            JsonObject price = new JsonObject();
            price.addProperty("adults", String.valueOf(unit));
            price.addProperty("child", String.valueOf(unit / 2));
            price.addProperty("shahed", String.valueOf(unit / 2));
            price.addProperty("veteren", String.valueOf(unit / 2));
            params.add("Price", price);
            params.addProperty("fprice", String.valueOf(unit * persons.size()));
            params.addProperty("AllPrice", String.valueOf(unit * persons.size()));
            String id = StubServer.newId(), hashId = "h" + StubServer.newId();
            params.addProperty("ticket_id", id);
            JsonObject viewdata = new JsonObject();
            viewdata.add("params", params);
            viewdata.addProperty("hashId", hashId);
            JsonObject order = order("train", hashId, request.json);
            JsonObject go = request.json.getAsJsonObject("gotrain");
            PurchasesRoutes.listed(order, "trainD", request.param("phonnumber"), "from", text(go, "fromFa"), "to", text(go, "toFa"),
                    "tdate_persian_show", FlightInternationalRoutes.shamsi(text(go, "FirstMoveDate")), "fnumber", text(go, "TrainNumber"),
                    "api", text(go, "Owner"), "fprice", String.valueOf(unit * persons.size() / 10));
            server.orders.put(id, order);
            JsonObject answer = new JsonObject();
            answer.addProperty("code", "1");
            answer.addProperty("id", id);
            answer.add("viewdata", viewdata);
            return answer;
        });
        // PaymentResponse: paid and issued (status 3) once test code marks the order paid.
        StubServer.Handler paymentStatus = request -> {
            String prefix = request.path.startsWith("train/") ? "train/getPaymentStatus" : "internationaltrain/getPaymentStatus";
            JsonObject order = server.orders.get(request.tail(prefix)[0]);
            boolean paid = order != null && order.get("paid").getAsBoolean();
            JsonObject answer = new JsonObject();
            answer.addProperty("success", order != null);
            answer.addProperty("paymentStatus", paid ? 1 : 0);
            answer.addProperty("status", paid ? 3 : 0);
            return answer;
        };
        server.route("train/getPaymentStatus/*", paymentStatus);
        server.route("internationaltrain/getPaymentStatus/*", paymentStatus);
        // The bank pages (payment happens only in test code) and the international ticket.
        StubServer.Handler bankPage = request -> {
            String[] parts = request.path.split("/");
            String id = parts[parts.length - 2];
            return "<html><body>bank page: order " + id + (server.orders.containsKey(id) ? " unpaid" : " unknown") + "</body></html>";
        };
        server.route("train/paymenttrainbank/*", bankPage);
        server.route("internationaltrain/paymenttrains/*", bankPage);
        server.route("internationaltrain/pdfticket/*", request -> {
            JsonObject order = server.orders.get(request.tail("internationaltrain/pdfticket")[0]);
            boolean paid = order != null && order.get("paid").getAsBoolean();
            return "<html><body>" + (paid ? "train ticket " + request.tail("internationaltrain/pdfticket")[0] : "no ticket") + "</body></html>";
        });
        // TiketsLinksResponseModelOnlineTour: the ticket links of a paid domestic order.
        server.route("train/getTicketLinks", request -> {
            String id = request.param("ticketId");
            JsonObject order = server.orders.get(id);
            JsonObject answer = new JsonObject();
            if (order == null || !order.get("hashId").getAsString().equals(request.param("hashId"))) {
                answer.addProperty("code", false);
                answer.addProperty("msg", "بلیط یافت نشد");
                return answer;
            }
            boolean paid = order.get("paid").getAsBoolean();
            boolean isReturn = "1".equals(order.getAsJsonObject("request").has("isreturn") ? order.getAsJsonObject("request").get("isreturn").getAsString() : "0");
            JsonObject links = new JsonObject();
            links.addProperty("goCarriageTicketLink", paid ? server.baseUrl() + "train/pdfticket/" + id + "/go" : "");
            links.addProperty("returnCarriageTicketLink", paid && isReturn ? server.baseUrl() + "train/pdfticket/" + id + "/return" : "");
            answer.addProperty("code", true);
            answer.addProperty("msg", "");
            answer.add("buyParams", links);
            return answer;
        });
        server.route("train/pdfticket/*", request -> "<html><body>train ticket " + request.tail("train/pdfticket")[0] + "</body></html>");

        // International: cities by term ("default" lists them all); the date of each search, by its id.
        Map<String, String> searched = new LinkedHashMap<>();
        server.route("internationaltrain/searchCity", request -> {
            String term = request.param("term").toLowerCase();
            JsonArray found = new JsonArray();
            for (JsonElement city : StubServer.data("train_international_cities.json").getAsJsonArray()) {
                JsonObject c = city.getAsJsonObject();
                if (term.equals("default") || c.get("Name").getAsString().toLowerCase().contains(term) || c.get("Iata").getAsString().toLowerCase().contains(term))
                    found.add(c);
            }
            return found;
        });
        // InternationalTrainDataResponse: one-way trains on date1, or pairs out on date1 and back on date2.
        server.route("internationaltrain/search", request -> {
            String from = request.param("from"), to = request.param("to");
            String date1 = request.param("date1"), date2 = request.param("date2");
            boolean twoWay = !date2.isEmpty();
            String searchId = "s" + StubServer.newId();
            searched.put(searchId, date1);
            JsonArray trains = new JsonArray();
            JsonArray vendors = new JsonArray();
            JsonObject stations = new JsonObject();
            if (runs(date1) && (!twoWay || runs(date2))) {
                for (JsonElement out : international()) {
                    JsonObject o = out.getAsJsonObject();
                    if (!o.get("from").getAsString().equals(from) || !o.get("to").getAsString().equals(to)) continue;
                    JsonObject back = null;
                    if (twoWay) {
                        for (JsonElement ret : international()) {
                            JsonObject r = ret.getAsJsonObject();
                            if (r.get("from").getAsString().equals(to) && r.get("to").getAsString().equals(from)) back = r;
                        }
                        if (back == null) continue;
                    }
                    trains.add(internationalTrain(o, back, date1, date2, searchId, server.baseUrl()));
                    stations.addProperty(o.get("from").getAsString(), o.get("fromName").getAsString());
                    stations.addProperty(o.get("to").getAsString(), o.get("toName").getAsString());
                    boolean known = false;
                    for (JsonElement v : vendors)
                        known |= v.getAsJsonObject().get("name").getAsString().equals(o.get("operator").getAsString());
                    if (!known) {
                        JsonObject vendor = new JsonObject();
                        vendor.addProperty("name", o.get("operator").getAsString());
                        vendors.add(vendor);
                    }
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("code", trains.size() > 0 ? 1 : 0);
            answer.addProperty("msg", trains.size() > 0 ? "" : "قطاری یافت نشد");
            answer.addProperty("searchId", searchId);
            answer.addProperty("searchType", 1);
            answer.add("Railstations", stations);
            answer.add("trains", trains);
            answer.add("Vendors", vendors);
            return answer;
        });
        // RulesTrain and BaggageResponseTrain of a train id ("IT1" or "IT1-IT3").
        server.route("internationaltrain/rules", request -> {
            JsonObject answer = new JsonObject();
            JsonArray rules = new JsonArray();
            for (String id : request.param("id").split("-")) {
                JsonObject template = international(id);
                if (template == null) continue;
                JsonObject detail = new JsonObject();
                detail.addProperty("Category", template.get("fromName").getAsString() + " - " + template.get("toName").getAsString());
                detail.addProperty("Rules", "استرداد تا ۲۴ ساعت پیش از حرکت با ۲۰ درصد جریمه");
                JsonArray details = new JsonArray();
                details.add(detail);
                JsonObject item = new JsonObject();
                item.add("RuleDetails", details);
                rules.add(item);
            }
            answer.addProperty("success", rules.size() > 0);
            answer.addProperty("Error", rules.size() > 0 ? "" : "no rules");
            answer.add("RailRules", rules);
            return answer;
        });
        server.route("internationaltrain/baggage", request -> {
            JsonArray baggage = new JsonArray();
            for (String id : request.param("id").split("-")) {
                JsonObject template = international(id);
                if (template == null) continue;
                JsonObject info = new JsonObject();
                info.addProperty("Departure", template.get("fromName").getAsString());
                info.addProperty("Arrival", template.get("toName").getAsString());
                info.addProperty("Baggage", template.get("baggage").getAsString());
                info.addProperty("Code", template.get("code").getAsString());
                baggage.add(info);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("Success", baggage.size() > 0);
            answer.add("BaggageInfoes", baggage);
            return answer;
        });
        // RegisterInternationalTrainResponse: every passenger needs a passport number.
        server.route("internationaltrain/register", request -> {
            JsonArray passengers = request.json.getAsJsonArray("passengers");
            JsonObject answer = new JsonObject();
            boolean complete = passengers != null && passengers.size() > 0;
            for (int i = 0; complete && i < passengers.size(); i++)
                complete = !text(passengers.get(i).getAsJsonObject(), "passport_number").isEmpty();
            String[] ids = request.param("id").split("-");
            if (!complete || international(ids[0]) == null) {
                answer.addProperty("code", 0);
                answer.addProperty("msg", "اطلاعات مسافران کامل نیست");
                return answer;
            }
            // the list shows toman; the final page reads rial
            long price = 0;
            for (String id : ids)
                price += Long.parseLong(international(id).get("discountprice").getAsString()) * 10;
            int[] ages = new int[3];
            for (JsonElement p : passengers) ages["2".equals(text(p.getAsJsonObject(), "typep")) ? 1 : "3".equals(text(p.getAsJsonObject(), "typep")) ? 2 : 0]++;
            String id = StubServer.newId(), hashId = "h" + StubServer.newId();
            JsonObject order = order("internationaltrain", hashId, request.json);
            PurchasesRoutes.listed(order, "trainI", request.param("mobile"), "fromName", international(ids[0]).get("fromName").getAsString(),
                    "toName", international(ids[0]).get("toName").getAsString(), "adl", String.valueOf(ages[0]), "chd", String.valueOf(ages[1]),
                    "inf", String.valueOf(ages[2]), "finalprice", String.valueOf(price * passengers.size()),
                    "tdate_persian_show", searched.containsKey(request.param("searchId")) ? FlightInternationalRoutes.shamsi(searched.get(request.param("searchId"))) : "");
            server.orders.put(id, order);
            JsonObject params = new JsonObject();
            params.addProperty("bank", "melat");
            params.addProperty("ticket_id", Long.parseLong(id));
            params.addProperty("hashId", hashId);
            params.addProperty("finalprice", String.valueOf(price * passengers.size()));
            params.addProperty("price", String.valueOf(price * passengers.size()));
            params.addProperty("numberp", passengers.size());
            params.addProperty("cellphone", request.param("mobile"));
            params.addProperty("email", request.param("email"));
            params.addProperty("searchId", request.param("searchId"));
            answer.addProperty("code", 1);
            answer.addProperty("msg", "");
            answer.add("params", params);
            return answer;
        });
    }

    static JsonArray stations() {
        return StubServer.data("train_stations.json").getAsJsonArray();
    }

    static JsonArray trains() {
        return StubServer.data("train_trains.json").getAsJsonArray();
    }

    static JsonArray international() {
        return StubServer.data("train_international.json").getAsJsonArray();
    }

    static JsonObject international(String id) {
        for (JsonElement train : international())
            if (train.getAsJsonObject().get("id").getAsString().equals(id)) return train.getAsJsonObject();
        return null;
    }

    static JsonObject locations(JsonArray found) {
        JsonObject answer = new JsonObject();
        answer.add("Locations", found);
        answer.addProperty("Message", found.size() > 0 ? "" : "ایستگاهی یافت نشد");
        answer.addProperty("Success", found.size() > 0);
        return answer;
    }

    static JsonObject order(String service, String hashId, JsonObject request) {
        JsonObject order = new JsonObject();
        order.addProperty("service", service);
        order.addProperty("hashId", hashId);
        order.addProperty("paid", false);
        order.add("request", request);
        return order;
    }

    static String text(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }

    static String persianName(String englishName) {
        for (JsonElement station : stations())
            if (station.getAsJsonObject().get("EnglishName").getAsString().equals(englishName))
                return station.getAsJsonObject().get("PersianName").getAsString();
        return englishName;
    }

    /** A train runs on a date from today on, and only on its weekdays (1 = Monday) when it lists them. */
    static boolean runs(String date) {
        try {
            return !LocalDate.parse(date).isBefore(LocalDate.now());
        } catch (DateTimeParseException e) {
            return false;
        }
    }

    static boolean runs(JsonObject train, LocalDate date) {
        if (!train.has("days")) return true;
        for (JsonElement day : train.getAsJsonArray("days"))
            if (day.getAsInt() == date.getDayOfWeek().getValue()) return true;
        return false;
    }

    /** TrainResponse entries of the route on the date, from the data's templates. */
    static JsonArray trainsOn(String from, String to, String date, String type) {
        JsonArray found = new JsonArray();
        if (!runs(date)) return found;
        LocalDate day = LocalDate.parse(date);
        for (JsonElement train : trains()) {
            JsonObject t = train.getAsJsonObject();
            if (!t.get("from").getAsString().equals(from) || !t.get("to").getAsString().equals(to) || !runs(t, day)) continue;
            JsonObject answer = t.deepCopy();
            answer.remove("from");
            answer.remove("to");
            answer.remove("stops");
            answer.remove("days");
            answer.addProperty("fromEn", from);
            answer.addProperty("toEn", to);
            answer.addProperty("fromFa", persianName(from));
            answer.addProperty("toFa", persianName(to));
            answer.addProperty("price", String.format("%,d", t.get("FullPriceRial").getAsLong() / 10));
            answer.addProperty("typeT", type.isEmpty() ? "3" : type);
            answer.addProperty("FirstMoveDate", date);
            found.add(answer);
        }
        return found;
    }

    /** DayPrice entries of the next 14 days: the route's cheapest fare on each in rial, as the date strip reads it (0 when none runs). */
    static JsonArray priceChart(String from, String to) {
        JsonArray days = new JsonArray();
        LocalDate today = LocalDate.now();
        for (int i = 0; i < 14; i++) {
            LocalDate date = today.plusDays(i);
            long cheapest = 0;
            for (JsonElement train : trainsOn(from, to, date.toString(), "")) {
                long price = train.getAsJsonObject().get("discountprice").getAsLong();
                if (cheapest == 0 || price < cheapest) cheapest = price;
            }
            JsonObject day = new JsonObject();
            day.addProperty("res_tdate", date.toString());
            day.addProperty("res_jdat", date.getMonthValue() + "/" + date.getDayOfMonth());
            day.addProperty("res_jday", WEEK_DAYS[date.getDayOfWeek().getValue() - 1]);
            day.addProperty("res_cost", cheapest * 10);
            days.add(day);
        }
        return days;
    }

    /** A Train of InternationalTrainDataResponse: one masir, or two when a return is given. */
    static JsonObject internationalTrain(JsonObject out, JsonObject back, String date1, String date2, String searchId, String base) {
        JsonObject train = new JsonObject();
        train.addProperty("id", back == null ? out.get("id").getAsString() : out.get("id").getAsString() + "-" + back.get("id").getAsString());
        train.addProperty("searchId", searchId);
        long price = Long.parseLong(out.get("price").getAsString()), discount = Long.parseLong(out.get("discountprice").getAsString());
        if (back != null) {
            price += Long.parseLong(back.get("price").getAsString());
            discount += Long.parseLong(back.get("discountprice").getAsString());
        }
        train.addProperty("price", String.valueOf(price));
        train.addProperty("discountprice", String.valueOf(discount));
        train.addProperty("Currency", "IRR");
        train.addProperty("RailTripType", back == null ? "1" : "2");
        train.addProperty("outboundCode", out.get("code").getAsString());
        train.addProperty("outboundOperator", out.get("operator").getAsString());
        train.addProperty("outboundStops", "0");
        JsonArray masir = new JsonArray();
        masir.add(masir(out, date1, base));
        if (back != null) {
            train.addProperty("returnCode", back.get("code").getAsString());
            train.addProperty("returnOperator", back.get("operator").getAsString());
            train.addProperty("returnStops", "0");
            masir.add(masir(back, date2, base));
        }
        train.add("masir", masir);
        return train;
    }

    static JsonObject masir(JsonObject template, String date, String base) {
        String depart = date + "T" + template.get("depart").getAsString();
        LocalDate arriveDate = template.get("arrive").getAsString().compareTo(template.get("depart").getAsString()) < 0
                ? LocalDate.parse(date).plusDays(1) : LocalDate.parse(date);
        String arrive = arriveDate + "T" + template.get("arrive").getAsString();
        JsonObject leg = new JsonObject();
        leg.addProperty("Operator", template.get("operator").getAsString());
        leg.addProperty("Code", template.get("code").getAsString());
        leg.addProperty("ImageOperator", base + template.get("image").getAsString());
        leg.addProperty("Duration", template.get("duration").getAsString());
        leg.addProperty("Departure", template.get("fromName").getAsString());
        leg.addProperty("DepartureCode", template.get("from").getAsString());
        leg.addProperty("DepartureDateTime", depart);
        leg.addProperty("DepartureDateTimeMiladi", date);
        leg.addProperty("Arrival", template.get("toName").getAsString());
        leg.addProperty("ArrivalCode", template.get("to").getAsString());
        leg.addProperty("ArrivalDateTime", arrive);
        leg.addProperty("ArrivalDateTimeMiladi", arriveDate.toString());
        leg.addProperty("ConnectionTime", "");
        JsonArray legs = new JsonArray();
        legs.add(leg);
        JsonObject masir = new JsonObject();
        masir.addProperty("From", template.get("fromName").getAsString());
        masir.addProperty("To", template.get("toName").getAsString());
        masir.addProperty("DepartureDateTime", depart);
        masir.addProperty("DepartureDateTimeMiladi", date);
        masir.addProperty("ArrivalDateTime", arrive);
        masir.addProperty("ArrivalDateTimeMiladi", arriveDate.toString());
        masir.addProperty("JourneyDuration", template.get("duration").getAsString());
        masir.addProperty("ConnectionTime", "00:00");
        masir.add("legs", legs);
        return masir;
    }
}
