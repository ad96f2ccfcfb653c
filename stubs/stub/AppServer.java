package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's server, which cannot be had here: a small HTTP server on the JDK's own,
 * holding the JSON files of stubs/data in memory. It serves the channel menu, the recommend
 * sections, channel lists and the users' own lists a page at a time, logs users in with a session
 * cookie, registers, shows and edits them, changes passwords and serves the logo pictures.
 * Refusals are answered as {"error": "..."}.
 *
 * Run it on its own: java stub.AppServer [port] (8080 by default), from the project's folder.
 */
public class AppServer {
	private static final int PAGE_SIZE = 10;
	private static final String SESSION = "SESSIONID";

	private final HttpServer mServer;
	private final File mData;
	private final JsonArray mChannels;
	private final JsonArray mItems;
	private final JsonArray mRecommend;
	private final JsonArray mUsers;
	/** Session id -> user id. */
	private final Map<String, String> mSessions = new HashMap<String, String>();

	public AppServer(int port, File data) throws IOException {
		mData = data;
		mChannels = read("channels.json");
		mItems = read("items.json");
		mRecommend = read("recommend.json");
		mUsers = read("users.json");
		mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		mServer.setExecutor(Executors.newCachedThreadPool());
		mServer.createContext("/", this::handle);
		mServer.start();
	}

	public static void main(String[] args) throws IOException {
		AppServer server = new AppServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080, new File("stubs/data"));
		System.out.println("App server stand-in on http://127.0.0.1:" + server.getPort() + "/");
	}

	public int getPort() {
		return mServer.getAddress().getPort();
	}

	public void stop() {
		mServer.stop(0);
	}

	private JsonArray read(String name) throws IOException {
		return JsonParser.parseString(Files.readString(new File(mData, name).toPath())).getAsJsonArray();
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring(1);
		if (path.startsWith("Upload/")) {
			File picture = new File(new File(mData, "pics"), new File(path.substring(7)).getName());
			if (picture.isFile()) {
				send(exchange, 200, "image/png", Files.readAllBytes(picture.toPath()));
			} else {
				send(exchange, 404, "text/plain", new byte[0]);
			}
			return;
		}
		Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
		params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
		JsonElement answer;
		synchronized (this) {
			answer = answer(exchange, path, params);
		}
		if (answer == null) {
			send(exchange, 404, "text/plain", new byte[0]);
		} else {
			send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
		}
	}

	private JsonElement answer(HttpExchange exchange, String path, Map<String, String> params) {
		switch (path) {
		case "Menu_Json":
			return mChannels;
		case "Recommend_Json":
			return recommend();
		case "List_Json":
			return list(params);
		case "User_Json":
			JsonObject user = find(mUsers, "id", params.get("id"));
			return user == null ? error("没有这个用户") : publicUser(user);
		case "Login_Json":
			return login(exchange, params);
		case "Register_Json":
			return register(exchange, params);
		case "User_Edit":
			return edit(exchange, params);
		case "User_Password":
			return changePassword(exchange, params);
		default:
			return null;
		}
	}

	/** Each section with the first items of its channel. */
	private JsonArray recommend() {
		JsonArray sections = new JsonArray();
		for (JsonElement spec : mRecommend) {
			JsonObject section = spec.getAsJsonObject().deepCopy();
			section.add("items", page(channelItems(section.get("chid").getAsString()), 1,
					section.get("size").getAsInt()));
			sections.add(section);
		}
		return sections;
	}

	/** A page of the user's own list of that type, or else of the channel's items. */
	private JsonArray list(Map<String, String> params) {
		int page = Integer.parseInt(params.getOrDefault("page", "1"));
		JsonObject user = find(mUsers, "id", params.get("uid"));
		String type = params.getOrDefault("type", "");
		if (user != null && user.getAsJsonObject("lists").has(type)) {
			return page(user.getAsJsonObject("lists").getAsJsonArray(type), page, PAGE_SIZE);
		}
		return page(channelItems(params.getOrDefault("chid", "")), page, PAGE_SIZE);
	}

	private JsonArray channelItems(String chid) {
		JsonArray items = new JsonArray();
		for (JsonElement item : mItems) {
			if (chid.equals(item.getAsJsonObject().get("chid").getAsString())) {
				items.add(item);
			}
		}
		return items;
	}

	private static JsonArray page(JsonArray all, int page, int size) {
		JsonArray items = new JsonArray();
		for (int i = (page - 1) * size; i >= 0 && i < Math.min(all.size(), page * size); i++) {
			items.add(all.get(i));
		}
		return items;
	}

	private JsonElement login(HttpExchange exchange, Map<String, String> params) {
		JsonObject user = find(mUsers, "username", params.get("username"));
		if (user == null || !user.get("password").getAsString().equals(params.get("password"))) {
			return error("用户名或密码错误");
		}
		return startSession(exchange, user);
	}

	private JsonElement register(HttpExchange exchange, Map<String, String> params) {
		String name = params.getOrDefault("username", "");
		String password = params.getOrDefault("password", "");
		if (name.isEmpty() || password.isEmpty()) {
			return error("用户名和密码不能为空");
		}
		if (find(mUsers, "username", name) != null) {
			return error("用户名已存在");
		}
		JsonObject user = new JsonObject();
		user.addProperty("id", String.valueOf(mUsers.size() + 1));
		user.addProperty("username", name);
		user.addProperty("password", password);
		user.addProperty("realname", "");
		user.addProperty("score", "0");
		user.add("lists", new JsonObject());
		mUsers.add(user);
		return startSession(exchange, user);
	}

	private JsonElement edit(HttpExchange exchange, Map<String, String> params) {
		JsonObject user = sessionUser(exchange);
		if (user == null) {
			return error("请先登录");
		}
		user.addProperty("realname", params.getOrDefault("realname", ""));
		return publicUser(user);
	}

	private JsonElement changePassword(HttpExchange exchange, Map<String, String> params) {
		JsonObject user = sessionUser(exchange);
		if (user == null) {
			return error("请先登录");
		}
		if (!user.get("password").getAsString().equals(params.get("old"))) {
			return error("原密码错误");
		}
		String password = params.getOrDefault("password", "");
		if (password.isEmpty()) {
			return error("新密码不能为空");
		}
		user.addProperty("password", password);
		return publicUser(user);
	}

	private JsonElement startSession(HttpExchange exchange, JsonObject user) {
		String session = UUID.randomUUID().toString();
		mSessions.put(session, user.get("id").getAsString());
		exchange.getResponseHeaders().add("Set-Cookie", SESSION + "=" + session + "; Path=/");
		return publicUser(user);
	}

	private JsonObject sessionUser(HttpExchange exchange) {
		for (String header : exchange.getRequestHeaders().getOrDefault("Cookie", List.of())) {
			for (String cookie : header.split(";")) {
				String[] pair = cookie.trim().split("=", 2);
				if (pair.length == 2 && SESSION.equals(pair[0]) && mSessions.containsKey(pair[1])) {
					return find(mUsers, "id", mSessions.get(pair[1]));
				}
			}
		}
		return null;
	}

	/** The user as others may see it: no password, no lists. */
	private static JsonObject publicUser(JsonObject user) {
		JsonObject shown = user.deepCopy();
		shown.remove("password");
		shown.remove("lists");
		return shown;
	}

	private static JsonObject find(JsonArray array, String field, String value) {
		for (JsonElement element : array) {
			if (element.getAsJsonObject().get(field).getAsString().equals(value)) {
				return element.getAsJsonObject();
			}
		}
		return null;
	}

	private static JsonObject error(String message) {
		JsonObject error = new JsonObject();
		error.addProperty("error", message);
		return error;
	}

	private static Map<String, String> parse(String form) {
		Map<String, String> params = new HashMap<String, String>();
		if (form == null || form.isEmpty()) {
			return params;
		}
		for (String pair : form.split("&")) {
			String[] nameValue = pair.split("=", 2);
			params.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
					nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
		}
		return params;
	}

	private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
