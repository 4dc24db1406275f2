package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the app's HTTP backend (see Backend): couriers — a user's favourites and blacklist (one relation per
 * courier at most), courier search, the rank lists and a courier's figures computed from the finished orders,
 * complaints and location.
 */
class Couriers {

    static final int COURIER = 1;
    static final int FAVORITE = 0;
    static final int FINISHED = 3;

    static void register(BackendServer server, Backend backend) {
        server.route("GET", "/rank", request -> Backend.wrap("ranks",
                Backend.page(new ArrayList<JsonElement>(ranks(backend, request.intParam("type", 0))), request)));
        server.route("GET", "/user/(\\d+)/relation", request -> {
            long id = backend.pathUser(request, 1).get("id").getAsLong();
            int type = request.intParam("type", FAVORITE);
            List<JsonElement> found = new ArrayList<JsonElement>();
            for (JsonObject relation : backend.relations(id)) {
                if (relation.get("type").getAsInt() == type) {
                    found.add(expand(backend, relation));
                }
            }
            if (type == FAVORITE) {
                found.sort(Comparator.comparingLong(r -> brandId(r.getAsJsonObject().getAsJsonObject("relateUser"))));
            }
            return Backend.wrap("relations", found);
        });
        server.route("GET", "/user/(\\d+)/relation/(\\d+)", request -> {
            JsonArray found = new JsonArray();
            for (JsonObject relation : backend.relations(backend.pathUser(request, 1).get("id").getAsLong())) {
                if (relateId(relation) == request.id(2)) {
                    found.add(expand(backend, relation));
                }
            }
            return found;
        });
        server.route("POST", "/user/(\\d+)/relation", request -> {
            List<JsonObject> relations = backend.relations(backend.pathUser(request, 1).get("id").getAsLong());
            JsonObject body = JsonParser.parseString(request.text()).getAsJsonObject();
            for (JsonElement userId : body.getAsJsonArray("userIds")) {
                known(backend, userId.getAsLong());
                relations.removeIf(r -> relateId(r) == userId.getAsLong());
                JsonObject relation = new JsonObject();
                relation.addProperty("id", backend.newId());
                relation.add("type", body.get("type"));
                JsonObject user = new JsonObject();
                user.add("id", userId);
                relation.add("relateUser", user);
                relations.add(relation);
            }
            return new JsonObject();
        });
        server.route("DELETE", "/user/(\\d+)/relation/(\\d+)", request -> {
            backend.relations(backend.pathUser(request, 1).get("id").getAsLong()).removeIf(r -> relateId(r) == request.id(2)
                    && r.get("type").getAsInt() == request.intParam("type", FAVORITE));
            return new JsonObject();
        });
        server.route("GET", "/user/(\\d+)/search", request -> {
            backend.pathUser(request, 1);
            String name = request.query.get("name");
            Long brandId = request.longParam("brandId");
            Long regionId = request.longParam("regionId");
            List<JsonElement> found = new ArrayList<JsonElement>();
            for (JsonObject user : backend.users.values()) {
                if (user.get("type").getAsInt() == COURIER && (name == null || user.get("name").getAsString().contains(name))
                        && (brandId == null || brandId(user) == brandId) && (regionId == null || inRegion(user, regionId))) {
                    found.add(user);
                }
            }
            return Backend.wrap("users", found);
        });
        server.route("POST", "/user/(\\d+)/suggestion/complain/(\\d+)", request -> {
            JsonObject user = backend.pathUser(request, 1);
            known(backend, request.id(2));
            if (request.text().trim().isEmpty()) {
                throw Backend.error("请填写举报内容");
            }
            JsonObject complaint = new JsonObject();
            complaint.add("userId", user.get("id"));
            complaint.addProperty("courierId", request.id(2));
            complaint.addProperty("content", request.text());
            backend.complaints.add(complaint);
            return new JsonObject();
        });
        server.route("GET", "/user/(\\d+)/location", request -> {
            JsonElement location = backend.seed.getAsJsonObject("locations").get(String.valueOf(request.id(1)));
            if (location == null) {
                throw new BackendServer.ApiError(404, "404", "没有该快递员的位置");
            }
            return location;
        });
    }

    /** The user as GET /user/{id} shows it: a courier with the figures of its finished orders. */
    static JsonObject detail(Backend backend, JsonObject user) {
        if (user.get("type").getAsInt() != COURIER) {
            return user;
        }
        JsonObject detail = null;
        for (JsonObject rank : ranks(backend, COURIER)) {
            detail = rank.get("id").equals(user.get("id")) ? rank : detail;
        }
        List<JsonObject> finished = finished(backend, user.get("id").getAsLong(), "sendUser");
        long minutes = 0;
        for (JsonObject order : finished) {
            minutes += (order.get("finishTime").getAsLong() - order.get("createTime").getAsLong()) / 60000;
        }
        int favorites = 0;
        for (List<JsonObject> relations : backend.relations.values()) {
            for (JsonObject relation : relations) {
                favorites += relateId(relation) == user.get("id").getAsLong() && relation.get("type").getAsInt() == FAVORITE ? 1 : 0;
            }
        }
        detail.addProperty("averageTime", finished.isEmpty() ? 0 : minutes / finished.size());
        detail.addProperty("favoriteCount", favorites);
        return detail;
    }

    /** Users of the type (couriers by the orders they took, senders by their own) with their finished orders, all and
     * this month's; the most this month first, then the most in all. */
    static List<JsonObject> ranks(Backend backend, int type) {
        List<JsonObject> ranks = new ArrayList<JsonObject>();
        for (JsonObject user : backend.users.values()) {
            if (user.get("type").getAsInt() == type) {
                List<JsonObject> finished = finished(backend, user.get("id").getAsLong(), type == COURIER ? "sendUser" : "user");
                JsonObject rank = user.deepCopy();
                rank.addProperty("orderCount", finished.size());
                rank.addProperty("orderCountThisMonth", finished.stream().filter(order -> YearMonth.now().equals(YearMonth.from(
                        Instant.ofEpochMilli(order.get("finishTime").getAsLong()).atZone(ZoneId.systemDefault())))).count());
                ranks.add(rank);
            }
        }
        ranks.sort(Comparator.comparingInt((JsonObject r) -> -r.get("orderCountThisMonth").getAsInt())
                .thenComparingInt(r -> -r.get("orderCount").getAsInt()));
        for (int i = 0; i < ranks.size(); i++) {
            ranks.get(i).addProperty("rank", i + 1);
        }
        return ranks;
    }

    private static List<JsonObject> finished(Backend backend, long userId, String role) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject order : backend.orders) {
            if (order.get("status").getAsInt() == FINISHED && order.has(role)
                    && order.getAsJsonObject(role).get("id").getAsLong() == userId) {
                found.add(order);
            }
        }
        return found;
    }

    private static JsonObject known(Backend backend, long id) {
        JsonObject user = backend.users.get(id);
        if (user == null) {
            throw new BackendServer.ApiError(404, "404", "没有这个用户");
        }
        return user;
    }

    private static JsonObject expand(Backend backend, JsonObject relation) {
        JsonObject expanded = relation.deepCopy();
        expanded.add("relateUser", backend.users.get(relateId(relation)));
        return expanded;
    }

    private static long relateId(JsonObject relation) {
        return relation.getAsJsonObject("relateUser").get("id").getAsLong();
    }

    private static long brandId(JsonObject user) {
        return user.getAsJsonObject("organization").getAsJsonObject("brand").get("id").getAsLong();
    }

    /** Whether the courier's branch lies in the region or in one of its sub-regions. */
    private static boolean inRegion(JsonObject user, long regionId) {
        for (JsonElement region = user.getAsJsonObject("organization").get("region"); region != null && region.isJsonObject();
                region = region.getAsJsonObject().get("parent")) {
            if (region.getAsJsonObject().get("id").getAsLong() == regionId) {
                return true;
            }
        }
        return false;
    }
}
