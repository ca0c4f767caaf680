/*
 * Stand-in for the app's server (EmBazaarConstants.ACTION_BASE_URL), which can't be had here. A
 * small JDK HttpServer on 127.0.0.1 that serves, under the base URL's path /app_v2, the endpoints
 * the screens call, from the seed data in seed.json and images/ beside this file, kept in memory:
 * verification codes, the college's heartbeat posts and events a page at a time, places by
 * distance, post updates with their pictures, and the pictures themselves (timthumb.php).
 * Tests start it on port 0; main starts it by itself: AppServer [port] (8080 if none given).
 */
package server;

import com.belneza.embazaar.constants.EmBazaarConstants;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Each request has the base path stripped from it, and handle then dispatches on the rest. Picture
 * requests go to servePicture. Every other request is parsed by readForm into a map of field names
 * to raw bytes, where a missing field reads as an empty string, and is sent by its action constant
 * to a handler. The handler's JsonObject carries "success" as "1" or "0" and is sent back as Gson
 * JSON. An unknown action answers 404 and any exception answers 500 with its text. The seeded
 * lists and the picture map are shared state: updatePost edits the stored posts in place and adds
 * uploads named upload_ plus the map's size, so later heartbeat, event and picture requests see
 * those changes. Heartbeat picture URLs are built from the request's Host header.
 */
public class AppServer {

	public static final String BASE_PATH = "/app_v2";
	private static final int PAGE_SIZE = 10;
	private static final double PLACES_RADIUS_KM = 5;
	private static final String PICTURE_PATH = "/timthumb.php?src=uploads/images/";

	private final HttpServer httpServer;
	private final List<JsonObject> users = new ArrayList<JsonObject>();
	private final List<JsonObject> posts = new ArrayList<JsonObject>();
	private final List<JsonObject> places = new ArrayList<JsonObject>();
	private final Map<String, byte[]> pictures = new HashMap<String, byte[]>();
	private final Gson gson = new Gson();

	public AppServer(int port) throws IOException {
		JsonObject seed = new JsonParser().parse(new InputStreamReader(
				AppServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
		for (JsonElement e : seed.getAsJsonArray("users")) users.add(e.getAsJsonObject());
		for (JsonElement e : seed.getAsJsonArray("posts")) posts.add(e.getAsJsonObject());
		for (JsonElement e : seed.getAsJsonArray("places")) places.add(e.getAsJsonObject());
		for (JsonElement name : seed.getAsJsonArray("pictures")) {
			pictures.put(name.getAsString(), readAll(AppServer.class.getResourceAsStream("images/" + name.getAsString())));
		}
		httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		httpServer.createContext(BASE_PATH + "/", this::handle);
		httpServer.start();
	}

	public static void main(String[] args) throws IOException {
		AppServer server = new AppServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("App server stand-in at " + server.baseUrl());
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + httpServer.getAddress().getPort() + BASE_PATH;
	}

	public void stop() {
		httpServer.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String action = exchange.getRequestURI().getPath().substring(BASE_PATH.length());
			if (action.equals("/timthumb.php")) {
				servePicture(exchange);
				return;
			}
			Map<String, byte[]> form = readForm(exchange);
			String host = "http://" + exchange.getRequestHeaders().getFirst("Host") + BASE_PATH;
			JsonObject result;
			switch (action) {
			case EmBazaarConstants.ACTION_VERIFY_USER: result = verify(form); break;
			case EmBazaarConstants.ACTION_VIEW_HEARTBEAT_V2_AFTER: result = heartbeat(form, host); break;
			case EmBazaarConstants.ACTION_REFRESH_EVENTS: result = events(form); break;
			case EmBazaarConstants.ACTION_GET_NEXT_EVENTS: result = nextEvents(form); break;
			case EmBazaarConstants.ACTION_GET_LOCATIONS: result = locations(form); break;
			case EmBazaarConstants.ACTION_UPDATE_POST: result = updatePost(form); break;
			default:
				send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
				return;
			}
			send(exchange, 200, "application/json", gson.toJson(result).getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			e.printStackTrace();
			send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private JsonObject verify(Map<String, byte[]> form) {
		JsonObject user = find(users, "user_id", text(form, EmBazaarConstants.KEY_USER_ID));
		boolean valid = user != null && user.get("key").getAsString().equals(text(form, EmBazaarConstants.KEY_KEY));
		JsonObject result = success(valid);
		result.addProperty("msg", valid ? "Verified" : "Invalid verification code");
		return result;
	}

	/** The college's posts, newest first, a page at a time; with a timestamp, those created before it. */
	private JsonObject heartbeat(Map<String, byte[]> form, String host) {
		String college = text(form, EmBazaarConstants.KEY_COLLEGE_ID);
		String timestamp = text(form, EmBazaarConstants.KEY_TIMESTAMP);
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonObject post : posts) {
			String createdOn = post.get("createdOn").getAsString();
			if (post.get("college_id").getAsString().equals(college)
					&& (timestamp.isEmpty() || createdOn.compareTo(timestamp) < 0)) {
				list.add(post);
			}
		}
		list.sort(Comparator.comparing((JsonObject p) -> p.get("createdOn").getAsString()).reversed());
		JsonArray page = new JsonArray();
		for (JsonObject post : list.subList(0, Math.min(PAGE_SIZE, list.size()))) {
			JsonObject item = new JsonParser().parse(post.toString()).getAsJsonObject();
			JsonArray images = new JsonArray();
			for (JsonElement name : post.getAsJsonArray("images")) {
				images.add(new JsonPrimitive(host + PICTURE_PATH + name.getAsString()));
			}
			if (images.size() == 0 && EmBazaarConstants.POST_TYPE_EVENT.equals(post.get("post_type").getAsString())) {
				images.add(new JsonPrimitive(EmBazaarConstants.EVENT_DEFAULT_PIC_URL));
			}
			item.add("images", images);
			page.add(item);
		}
		JsonObject result = success(true);
		result.add("hb_data", page);
		return result;
	}

	/** The college's events by id; paging is the event's id. */
	private List<JsonObject> collegeEvents(Map<String, byte[]> form) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonObject post : posts) {
			if (post.get("college_id").getAsString().equals(text(form, EmBazaarConstants.KEY_COLLEGE_ID))
					&& EmBazaarConstants.POST_TYPE_EVENT.equals(post.get("post_type").getAsString())) {
				list.add(post);
			}
		}
		list.sort(Comparator.comparing((JsonObject p) -> Integer.parseInt(p.get("id").getAsString())));
		return list;
	}

	private JsonObject eventItem(JsonObject post) {
		JsonObject item = new JsonObject();
		item.add("title", post.get("title"));
		item.add("event_date", post.get("event_date"));
		item.add("paging", post.get("id"));
		return item;
	}

	private JsonObject events(Map<String, byte[]> form) {
		JsonArray featured = new JsonArray();
		JsonArray all = new JsonArray();
		for (JsonObject post : collegeEvents(form)) {
			if (post.has("featured") && post.get("featured").getAsBoolean()) featured.add(eventItem(post));
			if (all.size() < PAGE_SIZE) all.add(eventItem(post));
		}
		JsonObject eventsData = new JsonObject();
		eventsData.add("featured", featured);
		eventsData.add("all", all);
		JsonObject result = success(true);
		result.add("eventsData", eventsData);
		return result;
	}

	private JsonObject nextEvents(Map<String, byte[]> form) {
		int paging = Integer.parseInt(text(form, EmBazaarConstants.KEY_PAGE));
		JsonArray page = new JsonArray();
		for (JsonObject post : collegeEvents(form)) {
			if (Integer.parseInt(post.get("id").getAsString()) > paging && page.size() < PAGE_SIZE) page.add(eventItem(post));
		}
		JsonObject result = success(true);
		result.add("events", page);
		return result;
	}

	/** The places within PLACES_RADIUS_KM of lat/lng, nearest first. */
	private JsonObject locations(Map<String, byte[]> form) {
		final double lat = Double.parseDouble(text(form, EmBazaarConstants.KEY_LAT));
		final double lng = Double.parseDouble(text(form, EmBazaarConstants.KEY_LNG));
		List<JsonObject> near = new ArrayList<JsonObject>();
		for (JsonObject place : places) {
			if (distanceKm(lat, lng, place) <= PLACES_RADIUS_KM) near.add(place);
		}
		near.sort(Comparator.comparingDouble((JsonObject p) -> distanceKm(lat, lng, p)));
		JsonArray list = new JsonArray();
		for (JsonObject place : near) {
			JsonObject item = new JsonObject();
			item.add("name", place.get("name"));
			list.add(item);
		}
		JsonObject result = success(true);
		result.add("locations", list);
		return result;
	}

	private static double distanceKm(double lat, double lng, JsonObject place) {
		double dLat = Math.toRadians(place.get("lat").getAsDouble() - lat);
		double dLng = Math.toRadians(place.get("lng").getAsDouble() - lng);
		double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat))
				* Math.cos(Math.toRadians(place.get("lat").getAsDouble())) * Math.pow(Math.sin(dLng / 2), 2);
		return 6371 * 2 * Math.asin(Math.sqrt(a));
	}

	/** Applies each sent field to the stored post, and its pictures by the nochange array. */
	private JsonObject updatePost(Map<String, byte[]> form) throws Exception {
		JsonObject post = find(posts, "id", text(form, EmBazaarConstants.KEY_POST_ID));
		if (post == null) {
			return success(false);
		}
		String[][] fields = { { "title", "title" }, { "description", "description" }, { "location", "event_location" },
				{ "timezone_name", "checkin_loc_name" }, { "event_repeat", "event_repeat" },
				{ "event_repeat_days", "event_repeat_days" }, { "event_type", "event_type" } };
		for (String[] field : fields) {
			if (form.containsKey(field[0])) post.addProperty(field[1], text(form, field[0]));
		}
		if (!text(form, EmBazaarConstants.KEY_DATE).isEmpty()) {
			String day = new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("yyyy-M-d").parse(text(form, EmBazaarConstants.KEY_DATE)));
			if (form.containsKey(EmBazaarConstants.KEY_TIME)) post.addProperty("event_date", day + " " + text(form, EmBazaarConstants.KEY_TIME));
			if (form.containsKey(EmBazaarConstants.KEY_EVENT_END_TIME)) post.addProperty("event_end_date", day + " " + text(form, EmBazaarConstants.KEY_EVENT_END_TIME));
		}
		if (form.containsKey(EmBazaarConstants.KEY_NOCHANGE)) {
			JsonArray noChange = new JsonParser().parse(text(form, EmBazaarConstants.KEY_NOCHANGE)).getAsJsonArray();
			JsonArray old = post.getAsJsonArray("images");
			JsonArray images = new JsonArray();
			for (int i = 0; i < noChange.size(); i++) {
				if (noChange.get(i).getAsString().equals("y") && i < old.size()) {
					images.add(old.get(i));
				} else if (form.containsKey("image" + i)) {
					String name = "upload_" + pictures.size() + ".jpg";
					pictures.put(name, form.get("image" + i));
					images.add(new JsonPrimitive(name));
				}
			}
			post.add("images", images);
		}
		return success(true);
	}

	private void servePicture(HttpExchange exchange) throws IOException {
		Matcher m = Pattern.compile("src=uploads/images/([^&]+)").matcher(exchange.getRequestURI().getRawQuery());
		byte[] picture = m.find() ? pictures.get(m.group(1)) : null;
		if (picture == null) {
			send(exchange, 404, "text/plain", "no such picture".getBytes(StandardCharsets.UTF_8));
		} else {
			send(exchange, 200, m.group(1).endsWith(".png") ? "image/png" : "image/jpeg", picture);
		}
	}

	private static JsonObject success(boolean ok) {
		JsonObject result = new JsonObject();
		result.addProperty("success", ok ? "1" : "0");
		return result;
	}

	private static JsonObject find(List<JsonObject> list, String key, String value) {
		for (JsonObject item : list) {
			if (item.get(key).getAsString().equals(value)) return item;
		}
		return null;
	}

	private static String text(Map<String, byte[]> form, String name) {
		return form.containsKey(name) ? new String(form.get(name), StandardCharsets.UTF_8) : "";
	}

	/** The request's fields: a multipart body (files included) or a url-encoded form. */
	private static Map<String, byte[]> readForm(HttpExchange exchange) throws IOException {
		Map<String, byte[]> form = new HashMap<String, byte[]>();
		String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
		String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.ISO_8859_1);
		Matcher boundary = Pattern.compile("boundary=(.+)").matcher(type);
		if (type.startsWith("multipart/") && boundary.find()) {
			for (String part : body.split(Pattern.quote("--" + boundary.group(1)))) {
				int headerEnd = part.indexOf("\r\n\r\n");
				Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
				if (headerEnd >= 0 && name.find() && name.start() < headerEnd) {
					form.put(name.group(1), part.substring(headerEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
				}
			}
		} else {
			for (String pair : body.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
							URLDecoder.decode(pair.substring(eq + 1), "UTF-8").getBytes(StandardCharsets.UTF_8));
				}
			}
		}
		return form;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0; ) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toByteArray();
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
