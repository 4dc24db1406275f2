package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's HTTP backend (not available here): the in-memory state behind both server ports, the release
 * and the debug domain of the app's settings, each on this machine. Records are kept as JSON objects in the app's wire
 * form (field names as keys, enums as ordinals, times as epoch millis); the state starts from seed.json.
 */
public class Backend {

    public static final int RELEASE_PORT = 18080;
    public static final int DEBUG_PORT = 18081;
    /** Codes answered with HTTP 403 that the app acts on: the session is gone. */
    static final String SESSION_EXPIRED = "1001";

    public BackendServer release;
    public BackendServer debug;

    /** Users by id, in their wire form; passwords beside them. */
    final Map<Long, JsonObject> users = new LinkedHashMap<Long, JsonObject>();
    final Map<Long, String> passwords = new HashMap<Long, String>();
    /** Session cookie value to user id. */
    final Map<String, Long> sessions = new HashMap<String, Long>();
    /** Orders of every user, in their wire form; a parcel's steps outside the app under "traceSteps". */
    final List<JsonObject> orders = new ArrayList<JsonObject>();
    /** Messages of every user, in their wire form with the "userId" and "type" they belong to. */
    final List<JsonObject> messages = new ArrayList<JsonObject>();
    /** Verify codes by "type:phone". */
    final Map<String, String> verifyCodes = new HashMap<String, String>();
    /** Uploaded avatars by the path they are served at. */
    final Map<String, byte[]> avatars = new HashMap<String, byte[]>();
    /** Feedback and business cooperation requests, as received. */
    public final List<JsonObject> suggestions = new ArrayList<JsonObject>();
    /** Favourites and blacklist by user id, each relation's user as {"id"}. */
    final Map<Long, List<JsonObject>> relations = new HashMap<Long, List<JsonObject>>();
    /** Complaints about couriers, as received. */
    public final List<JsonObject> complaints = new ArrayList<JsonObject>();
    /** Contacts by user id, in their wire form (the region as {"id"}). */
    final Map<Long, List<JsonObject>> contacts = new HashMap<Long, List<JsonObject>>();
    JsonObject seed;
    /** seed.json as read, so that the images it names are served whatever the endpoints changed since. */
    String seedText;
    long nextId;

    public Backend start() throws IOException {
        reset();
        release = new BackendServer(RELEASE_PORT, this).start();
        debug = new BackendServer(DEBUG_PORT, this).start();
        return this;
    }

    /** Forgets everything the app stored and starts again from the seed data. */
    public synchronized void reset() {
        try (InputStream in = Backend.class.getResourceAsStream("/seed.json")) {
            seedText = new String(BackendServer.readAll(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        seed = JsonParser.parseString(seedText).getAsJsonObject();
        users.clear();
        passwords.clear();
        sessions.clear();
        verifyCodes.clear();
        avatars.clear();
        suggestions.clear();
        orders.clear();
        messages.clear();
        nextId = 1000;
        for (JsonElement element : seed.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            long id = user.get("id").getAsLong();
            if (user.has("password")) {
                passwords.put(id, user.remove("password").getAsString());
            }
            users.put(id, user);
        }
        for (JsonElement order : seed.getAsJsonArray("orders")) {
            orders.add(order.getAsJsonObject());
        }
        relations.clear();
        complaints.clear();
        for (Map.Entry<String, JsonElement> entry : seed.getAsJsonObject("relations").entrySet()) {
            for (JsonElement relation : entry.getValue().getAsJsonArray()) {
                relations(Long.parseLong(entry.getKey())).add(relation.getAsJsonObject());
            }
        }
        contacts.clear();
        for (Map.Entry<String, JsonElement> entry : seed.getAsJsonObject("contacts").entrySet()) {
            for (JsonElement contact : entry.getValue().getAsJsonArray()) {
                contacts(Long.parseLong(entry.getKey())).add(contact.getAsJsonObject());
            }
        }
        for (JsonElement message : seed.getAsJsonArray("messages")) {
            messages.add(message.getAsJsonObject());
        }
        if (release != null) {
            release.requests.clear();
            debug.requests.clear();
        }
    }

    /** Ends every session, as the backend does when a login expires. */
    public synchronized void expireSessions() {
        sessions.clear();
    }

    /** The seed data as the endpoints now see it (packages, discount infos, return orders): tests change it. */
    public synchronized JsonObject seed() {
        return seed;
    }

    /** The code last sent to the phone by text message for this type. */
    public synchronized String verifyCode(int type, String phone) {
        return verifyCodes.get(type + ":" + phone);
    }

    /** The user's contacts, as stored. */
    public synchronized List<JsonObject> contacts(long userId) {
        return contacts.computeIfAbsent(userId, id -> new ArrayList<JsonObject>());
    }

    void register(BackendServer server) {
        Accounts.register(server, this);
        Me.register(server, this);
        Home.register(server, this);
        Traces.register(server, this);
        Contacts.register(server, this);
        Regions.register(server, this);
        Messages.register(server, this);
        Orders.register(server, this);
        Couriers.register(server, this);
        Returns.register(server, this);
        Sending.register(server, this);
    }

    /** Users by id and the orders of every user, as stored: tests add some. */
    public synchronized Map<Long, JsonObject> users() {
        return users;
    }

    public synchronized List<JsonObject> orders() {
        return orders;
    }

    /** The user's favourites and blacklist, as stored. */
    public synchronized List<JsonObject> relations(long userId) {
        return relations.computeIfAbsent(userId, id -> new ArrayList<JsonObject>());
    }

    long newId() {
        return ++nextId;
    }

    /** The user of the request's session; answers 403 with the session code when there is none. */
    JsonObject sessionUser(BackendServer.Request request) {
        Long id = request.session == null ? null : sessions.get(request.session);
        if (id == null || !users.containsKey(id)) {
            throw new BackendServer.ApiError(403, SESSION_EXPIRED, "登录已过期，请重新登录");
        }
        return users.get(id);
    }

    /** The session user, who must be the user that the path names. */
    JsonObject pathUser(BackendServer.Request request, int group) {
        JsonObject user = sessionUser(request);
        if (user.get("id").getAsLong() != request.id(group)) {
            throw new BackendServer.ApiError(403, SESSION_EXPIRED, "登录已过期，请重新登录");
        }
        return user;
    }

    /** The image at a path that seed.json names: a placeholder PNG of one solid colour, its hue taken from the path. */
    BackendServer.Raw seedImage(String path) throws IOException {
        if (!seedText.contains("\"" + path + "\"")) {
            throw new BackendServer.ApiError(404, "404", "没有这个图片");
        }
        BufferedImage image = new BufferedImage(96, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.getHSBColor(Math.floorMod(path.hashCode(), 360) / 360f, 0.6f, 0.85f));
        graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return new BackendServer.Raw(out.toByteArray(), "image/png");
    }

    static BackendServer.ApiError error(String message) {
        return new BackendServer.ApiError(400, "400", message);
    }

    /** One page of the list, as the app asks for it with start and limit. */
    static List<JsonElement> page(List<JsonElement> all, BackendServer.Request request) {
        int start = Math.min(request.intParam("start", 0), all.size());
        int limit = request.intParam("limit", all.size());
        return new ArrayList<JsonElement>(all.subList(start, Math.min(all.size(), start + limit)));
    }

    static JsonObject wrap(String key, List<JsonElement> items) {
        JsonArray array = new JsonArray();
        for (JsonElement item : items) {
            array.add(item);
        }
        JsonObject object = new JsonObject();
        object.add(key, array);
        return object;
    }
}
