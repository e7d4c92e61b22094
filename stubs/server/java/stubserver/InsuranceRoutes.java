/*
 * Stand-in backend: the travel insurance paths (countries, durations, priced plans, registration,
 * purchase check, bank page and policy) and the passenger look-up by national code. Data:
 * stubs/server/data/insurance.json and passenger_info.json.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.Period;

public class InsuranceRoutes {

    private static final String PATH = "insurance/";

    static void register(StubServer server) {
        // InsuranceCountryModel {code, msg, data[{code, id, title, lastUpdate}]}
        server.route(PATH + "countries", request -> {
            JsonArray countries = new JsonArray();
            for (JsonElement e : data().getAsJsonArray("countries")) {
                JsonObject country = e.getAsJsonObject().deepCopy();
                country.remove("zone");
                country.remove("maxDays");
                countries.add(country);
            }
            return answer(1, "", "data", countries);
        });

        // InsuranceDurationModel {code, countryId, msg, data[{title, value}]}: the durations the
        // country allows.
        server.route(PATH + "durations/*", request -> {
            JsonObject country = country(request.tail(PATH + "durations")[0]);
            if (country == null)
                return answer(0, "کشور مقصد معتبر نیست", "data", new JsonArray());
            JsonArray durations = new JsonArray();
            for (JsonElement e : data().getAsJsonArray("durations")) {
                if (e.getAsJsonObject().get("value").getAsInt() <= country.get("maxDays").getAsInt())
                    durations.add(e);
            }
            JsonObject answer = answer(1, "", "data", durations);
            answer.addProperty("countryId", country.get("id").getAsString());
            return answer;
        });

        // [{code, title, titleEnglish, price, covers{TISPlanCoversInfo[...]}}]: the plans of the
        // country's zone, priced for the duration and the traveller's age.
        server.route(PATH + "plans", request -> {
            JsonArray plans = new JsonArray();
            JsonObject country = country(request.param("countryCode"));
            Integer age = age(request.param("birthDate"));
            if (country == null || age == null || !request.param("durationOfStay").matches("\\d+"))
                return plans;
            for (JsonElement e : data().getAsJsonArray("plans")) {
                JsonObject plan = e.getAsJsonObject();
                if (!plan.getAsJsonArray("zones").toString().contains("\"" + country.get("zone").getAsString() + "\""))
                    continue;
                JsonObject answer = new JsonObject();
                answer.add("code", plan.get("code"));
                answer.add("title", plan.get("title"));
                answer.add("titleEnglish", plan.get("titleEnglish"));
                answer.addProperty("price", price(plan, Integer.parseInt(request.param("durationOfStay")), age));
                JsonObject covers = new JsonObject();
                covers.add("TISPlanCoversInfo", plan.get("covers"));
                answer.add("covers", covers);
                plans.add(answer);
            }
            return plans;
        });

        // RegisterInsuranceResponse {code, msg, params{reserveId, hashId, paymentURL, insuranceInfo}};
        // the order is kept unpaid in server.orders.
        server.route(PATH + "register", request -> {
            JsonObject country = country(request.param("countryCode"));
            Integer age = age(request.param("birthDate"));
            JsonObject plan = null;
            for (JsonElement e : data().getAsJsonArray("plans")) {
                if (e.getAsJsonObject().get("code").getAsString().equals(request.param("planCode")))
                    plan = e.getAsJsonObject();
            }
            if (country == null || age == null || plan == null || !request.param("durationOfStay").matches("\\d+")
                    || request.param("nationalCode").trim().length() != 10)
                return answer(0, "اطلاعات بیمه معتبر نیست", "params", null);
            long percent = 0;
            if (request.param("disscountHas").equals("1")) {
                JsonElement discount = data().getAsJsonObject("discounts").get(request.param("discountCode").trim());
                if (discount == null)
                    return answer(0, "کد تخفیف معتبر نیست", "params", null);
                percent = discount.getAsLong();
            }
            // the plan list shows Toman, the invoice reads Rial
            long price = price(plan, Integer.parseInt(request.param("durationOfStay")), age) * 10;
            long tax = price * data().get("taxPercent").getAsLong() / 100;
            long discount = (price + tax) * percent / 100;

            String id = StubServer.newId();
            String hashId = Integer.toHexString((id + request.param("nationalCode")).hashCode());
            JsonObject info = new JsonObject();
            for (String key : new String[]{"birthDate", "countryName", "durationOfStay", "email", "englishFirstName",
                    "englishLastName", "gender", "mobile", "nationalCode", "passportNo", "persianFirstName",
                    "persianLastName", "planCode", "travelKind"})
                info.addProperty(key, request.param(key));
            info.addProperty("id", id);
            info.addProperty("priceTotal", price);
            info.addProperty("priceTax", tax);
            info.addProperty("discount", discount);
            info.addProperty("fprice", String.valueOf(price + tax));
            info.addProperty("finalprice", String.valueOf(price + tax - discount));

            JsonObject order = new JsonObject();
            order.addProperty("kind", "insurance");
            order.addProperty("hashId", hashId);
            order.addProperty("paid", false);
            order.add("insuranceInfo", info);
            PurchasesRoutes.listed(order, "insurance", request.param("mobile"), "countryName", request.param("countryName"),
                    "durationOfStay", request.param("durationOfStay"), "finalprice", info.get("finalprice").getAsString(),
                    "pdfPolicy", PATH + "factor/" + id + "/" + hashId);
            synchronized (server.orders) {
                server.orders.put(id, order);
            }
            JsonObject params = new JsonObject();
            params.addProperty("reserveId", id);
            params.addProperty("hashId", hashId);
            params.addProperty("paymentURL", server.baseUrl() + PATH + "bank/" + id + "/" + hashId);
            params.add("insuranceInfo", info);
            return answer(1, "", "params", params);
        });

        // PaymentResponse {success, paymentStatus, status}: paid orders are issued (status 3).
        server.route(PATH + "paymentStatus/*", request -> {
            JsonObject order = order(server, request.tail(PATH + "paymentStatus"));
            boolean paid = order != null && order.get("paid").getAsBoolean();
            JsonObject answer = new JsonObject();
            answer.addProperty("success", order != null);
            answer.addProperty("paymentStatus", paid ? 1 : 0);
            answer.addProperty("status", paid ? 3 : 0);
            return answer;
        });

        // The bank page (paying happens only in test code) and the policy of a paid order.
        server.route(PATH + "bank/*", request -> {
            JsonObject order = order(server, request.tail(PATH + "bank"));
            if (order == null)
                return "<html><body>سفارش یافت نشد</body></html>";
            return "<html><body>درگاه بانک: پرداخت " + order.getAsJsonObject("insuranceInfo").get("finalprice").getAsString()
                    + " ریال</body></html>";
        });
        server.route(PATH + "factor/*", request -> {
            JsonObject order = order(server, request.tail(PATH + "factor"));
            if (order == null || !order.get("paid").getAsBoolean())
                return "<html><body>بیمه‌نامه صادر نشده است</body></html>";
            JsonObject info = order.getAsJsonObject("insuranceInfo");
            return "<html><body>بیمه‌نامه " + info.get("id").getAsString() + ": " + info.get("englishFirstName").getAsString()
                    + " " + info.get("englishLastName").getAsString() + ", " + info.get("countryName").getAsString()
                    + ", " + info.get("durationOfStay").getAsString() + "</body></html>";
        });

        // DataPassengerInfoResponse {code, msg, data{...}} for a known national code.
        server.route("main/getPassengerInfo/*", request -> {
            JsonElement passenger = StubServer.data("passenger_info.json").getAsJsonObject()
                    .get(request.tail("main/getPassengerInfo")[0]);
            if (passenger == null)
                return answer(0, "مسافری با این کد ملی یافت نشد", "data", null);
            return answer(1, "", "data", passenger);
        });
    }

    private static JsonObject data() {
        return StubServer.data("insurance.json").getAsJsonObject();
    }

    private static JsonObject answer(int code, String msg, String key, JsonElement value) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        if (value != null)
            answer.add(key, value);
        return answer;
    }

    private static JsonObject country(String code) {
        for (JsonElement e : data().getAsJsonArray("countries")) {
            if (e.getAsJsonObject().get("code").getAsString().equals(code))
                return e.getAsJsonObject();
        }
        return null;
    }

    /** Whole years since a "yyyy-MM-dd..." birth date; null for no real date or a future one. */
    private static Integer age(String birthDate) {
        try {
            LocalDate birth = LocalDate.parse(birthDate.length() > 10 ? birthDate.substring(0, 10) : birthDate);
            return birth.isAfter(LocalDate.now()) ? null : Period.between(birth, LocalDate.now()).getYears();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** (base + perDay * days) times the factor of the first age band the age falls in, in Toman. */
    private static long price(JsonObject plan, int days, int age) {
        double factor = 1;
        for (JsonElement e : data().getAsJsonArray("ageFactors")) {
            if (age <= e.getAsJsonObject().get("maxAge").getAsInt()) {
                factor = e.getAsJsonObject().get("factor").getAsDouble();
                break;
            }
        }
        return Math.round((plan.get("base").getAsLong() + plan.get("perDay").getAsLong() * days) * factor);
    }

    private static JsonObject order(StubServer server, String[] idAndHash) {
        JsonObject order = server.orders.get(idAndHash[0]);
        if (order == null || idAndHash.length < 2 || !order.get("hashId").getAsString().equals(idAndHash[1]))
            return null;
        return order;
    }
}
