package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's HTTP backend (see Backend): the me tab's pages — the profile and its avatar, feedback,
 * business cooperation and the debug push test.
 */
class Me {

    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");

    static void register(BackendServer server, Backend backend) {
        server.route("POST", "/user/(\\d+)/avatar", request -> {
            JsonObject user = backend.pathUser(request, 1);
            byte[] avatar = parts(request).get("avatar");
            if (avatar == null || avatar.length == 0) {
                throw Backend.error("请选择头像");
            }
            String url = "/avatar/" + user.get("id").getAsLong() + "/" + backend.newId() + ".jpg";
            backend.avatars.put(url, avatar);
            user.addProperty("avatar", url);
            return user;
        });
        server.route("GET", "(/avatar/.+)", request -> {
            byte[] avatar = backend.avatars.get(request.matcher.group(1));
            if (avatar == null) {
                return backend.seedImage(request.matcher.group(1));
            }
            return new BackendServer.Raw(avatar, "image/jpeg");
        });
        // The profile as the user edited it; the avatar is only changed by its upload.
        server.route("PUT", "/user/(\\d+)/", request -> {
            JsonObject user = backend.pathUser(request, 1);
            JsonObject edited = JsonParser.parseString(request.text()).getAsJsonObject();
            for (String key : new String[] {"name", "gender", "region", "birthday"}) {
                if (edited.has(key)) {
                    user.add(key, edited.get(key));
                }
            }
            return user;
        });
        server.route("POST", "/suggestion/advise", request -> {
            JsonObject suggestion = new JsonObject();
            suggestion.addProperty("content", request.text().replace("%26", "&").replace("%20", " ").replace("%3f", "?"));
            return suggest(backend, request, suggestion);
        });
        server.route("POST", "/suggestion/business", request -> {
            byte[] card = parts(request).get("file");
            if (card == null || card.length == 0) {
                throw Backend.error("请上传名片");
            }
            JsonObject suggestion = new JsonObject();
            for (String key : new String[] {"title", "name", "comment"}) {
                suggestion.addProperty(key, request.query.get(key));
            }
            suggestion.addProperty("cardSize", card.length);
            return suggest(backend, request, suggestion);
        });
        // Debug builds ask for a test push of a kind to the user's phone.
        server.route("GET", "/update/test", request -> {
            JsonObject push = new JsonObject();
            push.add("alias", backend.sessionUser(request).get("cellPhone"));
            push.addProperty("type", request.intParam("type", 0));
            return push;
        });
    }

    private static JsonObject suggest(Backend backend, BackendServer.Request request, JsonObject suggestion) {
        Long userId = request.session == null ? null : backend.sessions.get(request.session);
        suggestion.addProperty("type", request.path.substring(request.path.lastIndexOf('/') + 1));
        suggestion.addProperty("userId", userId);
        backend.suggestions.add(suggestion);
        return suggestion;
    }

    /** The parts of a multipart form body by field name; the body's first line is its boundary. */
    private static Map<String, byte[]> parts(BackendServer.Request request) {
        String body = new String(request.body, StandardCharsets.ISO_8859_1);
        Map<String, byte[]> parts = new HashMap<String, byte[]>();
        for (String part : body.split(Pattern.quote(body.substring(0, body.indexOf("\r\n"))))) {
            int start = part.indexOf("\r\n\r\n");
            Matcher name = PART_NAME.matcher(part);
            if (start > 0 && name.find() && name.start() < start) {
                parts.put(name.group(1), part.substring(start + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return parts;
    }
}
