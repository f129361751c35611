/*
 * Stand-in for the servers the app talks to and that can't be had here: the joke and picture
 * feeds of api.laifudao.com, the chat robot of www.tuling123.com and the ad library's config
 * server (adconfig.example.com, an ad service: a plain stand-in). One HTTP server on 127.0.0.1
 * answers by host and path; start() makes it Java's HTTP proxy, so the app's URLs stay as
 * written. Its data lies in stubs/server/standin/data.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInServer {
	public static final Path DATA = Paths.get("stubs/server/standin/data");
	private static final int BATCH = 3;
	private static final Pattern TIMESTAMP = Pattern.compile("\"timestamp\"\\s*:\\s*\"([^\"]*)\"");

	private final HttpServer server;
	private final List<String> jokes;
	private final List<String> pictures;
	private int jokeCalls, pictureCalls;
	/** Configs by "appid/adtype/country"; a test may change them. */
	public final Map<String, String> configs = new ConcurrentHashMap<>();
	/** "host path" of every request, in order. */
	public final List<String> requests = new CopyOnWriteArrayList<>();
	/** When set, the feeds and the robot answer this body instead of their own. */
	public volatile String feedBody;

	private StandInServer() throws IOException {
		jokes = Files.readAllLines(DATA.resolve("jokes.jsonl"));
		pictures = Files.readAllLines(DATA.resolve("pictures.jsonl"));
		for (String line : Files.readAllLines(DATA.resolve("adconfig.txt"))) {
			String[] parts = line.split("\t", 2);
			configs.put(parts[0], parts[1]);
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** Starts the server and points Java's HTTP proxy setting at it. */
	public static StandInServer start() throws IOException {
		StandInServer s = new StandInServer();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(s.port()));
		return s;
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String host = exchange.getRequestURI().getHost();
		if (host == null) {
			host = exchange.getRequestHeaders().getFirst("Host").replaceAll(":\\d+$", "");
		}
		String path = exchange.getRequestURI().getPath();
		Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
		requests.add(host + " " + path);
		if (path.matches("/pic/p\\d\\.png") || path.endsWith(".apk")) {
			Path file = path.endsWith(".apk") ? Paths.get("target/resources.ap_") : DATA.resolve(path.substring(5));
			reply(exchange, 200, "image/png", Files.readAllBytes(file));
		} else if (host.equals("api.laifudao.com") && path.equals("/open/xiaohua.json")) {
			reply(exchange, 200, "application/json", feed(jokes, jokeCalls++));
		} else if (host.equals("api.laifudao.com") && path.equals("/open/tupian.json")) {
			reply(exchange, 200, "application/json", feed(pictures, pictureCalls++));
		} else if (host.equals("www.tuling123.com") && path.equals("/openapi/api")) {
			String info = query.getOrDefault("info", "");
			String body = feedBody != null ? feedBody : info.isEmpty() ? "{\"code\":\"40002\"}"
					: "{\"code\":\"100000\",\"text\":\"你说“" + info.replace("\\", "\\\\").replace("\"", "\\\"") + "”，一共" + info.length() + "个字。\"}";
			reply(exchange, 200, "application/json", body.getBytes(StandardCharsets.UTF_8));
		} else if (host.equals("adconfig.example.com") && path.equals("/config")) {
			String config = configs.get(query.get("appid") + "/" + query.get("adtype") + "/" + query.get("country"));
			if (config == null) {
				reply(exchange, 404, "text/plain", new byte[0]);
			} else if (timestamp(config).equals(query.get("timestamp"))) {
				reply(exchange, 304, "application/json", null);
			} else {
				reply(exchange, 200, "application/json", config.getBytes(StandardCharsets.UTF_8));
			}
		} else if (host.equals("adconfig.example.com") && path.endsWith(".html")) {
			reply(exchange, 200, "text/html; charset=utf-8", Files.readAllBytes(DATA.resolve("ad.html")));
		} else {
			reply(exchange, 404, "text/plain", new byte[0]);
		}
	}

	public static String timestamp(String config) {
		Matcher m = TIMESTAMP.matcher(config);
		return m.find() ? m.group(1) : "";
	}

	/** The call's batch of the data's lines, as a JSON array: each call the next batch. */
	private byte[] feed(List<String> lines, int call) {
		if (feedBody != null) {
			return feedBody.getBytes(StandardCharsets.UTF_8);
		}
		List<String> batch = new ArrayList<>();
		for (int i = 0; i < BATCH; i++) {
			batch.add(lines.get((call * BATCH + i) % lines.size()));
		}
		return ("[" + String.join(",", batch) + "]").getBytes(StandardCharsets.UTF_8);
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> map = new HashMap<>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				String[] kv = pair.split("=", 2);
				map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
						kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
		}
		return map;
	}

	private static void reply(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, body == null || body.length == 0 ? -1 : body.length);
		if (body != null && body.length > 0) {
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		}
		exchange.close();
	}
}
