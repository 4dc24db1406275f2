package backend;

import com.google.gson.JsonObject;

/**
 * Stand-in for the app's HTTP backend (see Backend): what the home page asks for when it opens — the update
 * package and the count of discount infos.
 */
class Home {

    static void register(BackendServer server, Backend backend) {
        server.route("GET", "/update", request -> {
            JsonObject latest = backend.seed.getAsJsonObject("packages").getAsJsonObject(request.query.get("type"));
            String client = request.userAgent == null ? "" : request.userAgent.substring(request.userAgent.indexOf(',') + 1);
            return latest != null && compareVersions(latest.get("version").getAsString(), client) > 0
                    ? latest : new JsonObject();
        });
        server.route("GET", "/discount_info/count", request -> {
            JsonObject count = new JsonObject();
            count.addProperty("newmsg", backend.seed.getAsJsonArray("discountInfos").size());
            return count;
        });
    }

    /** Compares dotted version numbers part by part: "1.10" is newer than "1.9". */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0, q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return p - q;
            }
        }
        return 0;
    }
}
