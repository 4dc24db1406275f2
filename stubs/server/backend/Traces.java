/*
 * The brand route keeps brands whose type equals the type parameter (0 when absent) and then pages
 * them; the query route gathers, from each order with that number whose courier's company matches,
 * its create, accept and finish steps plus any stored traceSteps, newest first.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the app's HTTP backend (see Backend): express companies, and the trace of a parcel, computed from the
 * order that carries its number.
 */
class Traces {

    static void register(BackendServer server, Backend backend) {
        server.route("GET", "/brand", request -> {
            List<JsonElement> brands = new ArrayList<JsonElement>();
            for (JsonElement brand : backend.seed.getAsJsonArray("brands")) {
                if (brand.getAsJsonObject().get("type").getAsInt() == request.intParam("type", 0)) {
                    brands.add(brand);
                }
            }
            JsonArray page = new JsonArray();
            Backend.page(brands, request).forEach(page::add);
            return page;
        });
        server.route("GET", "/order/query", request -> {
            String number = request.query.get("expressNumber");
            long brandId = request.longParam("brandId");
            List<JsonObject> steps = new ArrayList<JsonObject>();
            for (JsonObject order : backend.orders) {
                if (order.has("expressNumber") && order.get("expressNumber").getAsString().equals(number)
                        && brandId(order) == brandId) {
                    String courier = order.getAsJsonObject("sendUser").get("name").getAsString();
                    step(steps, order, "createTime", "已下单");
                    step(steps, order, "acceptTime", "快递员" + courier + "已接单");
                    step(steps, order, "finishTime", "快递员" + courier + "已揽件");
                    if (order.has("traceSteps")) {
                        order.getAsJsonArray("traceSteps").forEach(s -> steps.add(s.getAsJsonObject()));
                    }
                }
            }
            steps.sort(Comparator.comparingLong((JsonObject s) -> s.get("time").getAsLong()).reversed());
            JsonArray details = new JsonArray();
            steps.forEach(details::add);
            JsonObject result = new JsonObject();
            result.add("orderDetails", details);
            return result;
        });
    }

    /** The company of the order's courier, or -1 while no courier has it. */
    private static long brandId(JsonObject order) {
        JsonElement node = order.get("sendUser");
        for (String key : new String[] {"organization", "brand", "id"}) {
            node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(key) : null;
        }
        return node == null ? -1 : node.getAsLong();
    }

    private static void step(List<JsonObject> steps, JsonObject order, String time, String content) {
        if (order.has(time) && !order.get(time).isJsonNull()) {
            JsonObject step = new JsonObject();
            step.add("time", order.get(time));
            step.addProperty("content", content);
            steps.add(step);
        }
    }
}
