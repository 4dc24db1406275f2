/*
 * Routes read the shared seed, users and orders, and the order routes change stored orders in
 * place. Pricing collects each region's parentId chain and takes the first seed rule of the brand
 * whose optional fromId and toId lie on those chains; for weight 2.3, ceil gives 3, so the price
 * is first plus two times extra, and a missing weight counts as 1. Courier search keeps COURIER
 * users within NEAR of the region's centre, nearest first; a missing centre or location gives
 * Long.MAX_VALUE, so that user is left out. Both order routes reject any candidate id that is not
 * a courier.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quanozo.menglib.model.LocationSearch;
import com.quanozo.menglib.model.PriceSearch;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the app's HTTP backend (see Backend): sending a parcel — prices from the seed's price table (the first
 * rule of the brand that holds both regions: a first kilogram and each further one begun), the couriers near the
 * centre of the sender's region with their distances in metres, and the sender's order, pending with the couriers it
 * is offered to ("userId:distance,..."), created or offered again to other couriers.
 */
class Sending {

    private static final int COURIER = 1, INIT = 1, ACCEPTED = 2;
    /** How far from the centre of the sender's region a courier still counts as near, in metres. */
    private static final long NEAR = 20000;

    static void register(BackendServer server, Backend backend) {
        server.route("POST", "/price/search", request -> {
            PriceSearch search = request.json(PriceSearch.class);
            if ((search.getBrandId() == null && search.getOrgIds() == null) || search.getFromId() == null || search.getToId() == null) {
                throw Backend.error("请选择快递公司和地区");
            }
            JsonArray prices = new JsonArray();
            if (search.getOrgIds() == null) {
                price(backend, search, search.getBrandId(), search.getBrandId(), prices);
            } else {
                for (Long orgId : search.getOrgIds()) {
                    price(backend, search, orgId, brandOf(backend, orgId), prices);
                }
            }
            return prices;
        });
        server.route("POST", "/user/(\\d+)/location/search", request -> {
            backend.pathUser(request, 1);
            LocationSearch search = request.json(LocationSearch.class);
            JsonElement centre = backend.seed.getAsJsonObject("regionCentres").get(String.valueOf(search.getRegionId()));
            List<JsonObject> found = new ArrayList<JsonObject>();
            for (JsonObject user : backend.users.values()) {
                JsonElement at = backend.seed.getAsJsonObject("locations").get(user.get("id").getAsString());
                long distance = centre == null || at == null ? Long.MAX_VALUE : distance(centre.getAsJsonObject(), at.getAsJsonObject());
                if (user.get("type").getAsInt() == COURIER && distance <= NEAR) {
                    JsonObject result = new JsonObject();
                    result.add("user", user);
                    result.addProperty("distance", distance);
                    found.add(result);
                }
            }
            found.sort(Comparator.comparingLong(r -> r.get("distance").getAsLong()));
            JsonArray reply = new JsonArray();
            found.forEach(reply::add);
            return reply;
        });
        server.route("POST", "/user/(\\d+)/order", request -> {
            JsonObject user = backend.pathUser(request, 1);
            JsonObject order = candidates(backend, request);
            order.addProperty("id", backend.newId());
            JsonObject owner = new JsonObject();
            owner.add("id", user.get("id"));
            owner.add("name", user.get("name"));
            order.add("user", owner);
            order.addProperty("status", INIT);
            order.addProperty("createTime", System.currentTimeMillis());
            backend.orders.add(order);
            return order;
        });
        server.route("PUT", "/user/(\\d+)/order/(\\d+)", request -> {
            long userId = backend.pathUser(request, 1).get("id").getAsLong();
            JsonObject body = candidates(backend, request);
            for (JsonObject order : backend.orders) {
                if (order.get("id").getAsLong() == request.id(2) && order.getAsJsonObject("user").get("id").getAsLong() == userId) {
                    int status = order.get("status").getAsInt();
                    if (status != INIT && status != ACCEPTED) {
                        throw Backend.error("订单状态已变，请刷新");
                    }
                    // offered again: pending, and no courier has it any more
                    order.add("candidates", body.get("candidates"));
                    order.addProperty("status", INIT);
                    order.remove("sendUser");
                    order.remove("acceptTime");
                    return order;
                }
            }
            throw new BackendServer.ApiError(404, "404", "没有这个订单");
        });
    }

    /** The order of the request, whose candidates must be couriers. */
    private static JsonObject candidates(Backend backend, BackendServer.Request request) {
        JsonObject order = JsonParser.parseString(request.text()).getAsJsonObject();
        if (!order.has("candidates") || order.get("candidates").getAsString().isEmpty()) {
            throw Backend.error("请勾选快递员");
        }
        for (String candidate : order.get("candidates").getAsString().split(",")) {
            JsonObject courier = backend.users.get(Long.valueOf(candidate.split(":")[0]));
            if (courier == null || courier.get("type").getAsInt() != COURIER) {
                throw new BackendServer.ApiError(404, "404", "没有这个快递员");
            }
        }
        return order;
    }

    private static void price(Backend backend, PriceSearch search, long relateId, long brandId, JsonArray prices) {
        List<Long> from = chain(backend, search.getFromId()), to = chain(backend, search.getToId());
        float weight = search.getWeight() == null ? 1 : search.getWeight();
        for (JsonElement element : backend.seed.getAsJsonArray("prices")) {
            JsonObject rule = element.getAsJsonObject();
            if (rule.get("brandId").getAsLong() == brandId && (!rule.has("fromId") || from.contains(rule.get("fromId").getAsLong()))
                    && (!rule.has("toId") || to.contains(rule.get("toId").getAsLong()))) {
                JsonObject price = new JsonObject();
                price.addProperty("relateId", relateId);
                price.addProperty("price", rule.get("first").getAsFloat() + rule.get("extra").getAsFloat() * Math.max(0, (float) Math.ceil(weight) - 1));
                prices.add(price);
                return;
            }
        }
    }

    /** The region and the regions above it in the seed's tree. */
    private static List<Long> chain(Backend backend, Long id) {
        List<Long> chain = new ArrayList<Long>();
        for (Long next = id; next != null; ) {
            chain.add(next);
            Long parent = null;
            for (JsonElement element : backend.seed.getAsJsonArray("regions")) {
                JsonObject region = element.getAsJsonObject();
                parent = region.get("id").getAsLong() == next && region.has("parentId") ? Long.valueOf(region.get("parentId").getAsLong()) : parent;
            }
            next = parent;
        }
        return chain;
    }

    /** The brand of the couriers' branch. */
    private static long brandOf(Backend backend, long orgId) {
        for (JsonObject user : backend.users.values()) {
            JsonObject organization = user.getAsJsonObject("organization");
            if (organization != null && organization.get("id").getAsLong() == orgId) {
                return organization.getAsJsonObject("brand").get("id").getAsLong();
            }
        }
        throw new BackendServer.ApiError(404, "404", "没有这个网点");
    }

    /** Great-circle distance in metres. */
    private static long distance(JsonObject a, JsonObject b) {
        double lat1 = Math.toRadians(a.get("latitude").getAsDouble()), lat2 = Math.toRadians(b.get("latitude").getAsDouble());
        double lng = Math.toRadians(b.get("longitude").getAsDouble() - a.get("longitude").getAsDouble());
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(lng / 2), 2);
        return Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
    }
}
