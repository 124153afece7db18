// Stand-in for the game's web services (hall of fame, more-games catalogue and pings): one HTTP server on 127.0.0.1:80 for every host the code names.
package webservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Scores are kept in memory per package, pings per (from, to) pair; the catalogue and its images
 * are class-path resources under /webservice/.
 */
public class GameWebService implements HttpHandler {

	private static final int PORT = 80;
	private static final int MAX_PLAYERS = 10;
	// Shared by every class loader of the JVM, so a test sandbox sees a server started outside it.
	private static final String STARTED = "webservice.GameWebService.started";

	private final Map<String, List<Record>> mScores = new HashMap<String, List<Record>>();
	private final Map<String, Integer> mPings = new HashMap<String, Integer>();

	private static class Record {
		final String player;
		final long score;
		final Date date;

		Record(String player, long score, Date date) {
			this.player = player;
			this.score = score;
			this.date = date;
		}
	}

	private static final Comparator<Record> BEST_FIRST = new Comparator<Record>() {
		@Override
		public int compare(Record a, Record b) {
			return a.score != b.score ? Long.compare(b.score, a.score) : a.date.compareTo(b.date);
		}
	};

	/**
	 * Starts the server once per JVM; later calls return at once.
	 */
	public static synchronized void start() throws IOException {
		if (System.getProperty(STARTED) != null) {
			return;
		}
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
		server.createContext("/", new GameWebService());
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
		System.setProperty(STARTED, "true");
	}

	public static void main(String[] args) throws IOException, InterruptedException {
		start();
		System.out.println("Game web service listening on 127.0.0.1:" + PORT);
		Thread.currentThread().join();
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			String method = exchange.getRequestMethod();
			String[] parts = path.substring(1).split("/");
			if (method.equals("GET") && path.equals("/hall_of_fame/view/app")) {
				send(exchange, 200, "text/html; charset=utf-8", rankingPage());
			} else if (method.equals("PUT") && parts.length == 2 && parts[0].equals("hall_of_fame")) {
				putScore(exchange, parts[1]);
			} else if (method.equals("GET") && parts.length == 2 && parts[0].equals("hall_of_fame")) {
				send(exchange, 200, "application/json", scoreList(parts[1]));
			} else if (method.equals("GET") && parts.length == 2 && parts[0].equals("packages")) {
				send(exchange, 200, "application/json", packages(parts[1]));
			} else if (method.equals("GET") && parts.length == 2 && parts[0].equals("images")) {
				byte[] image = resource("images/" + parts[1]);
				if (image == null) {
					send(exchange, 404, "text/plain", "Not found");
				} else {
					send(exchange, 200, "image/png", image);
				}
			} else if (method.equals("GET") && parts.length == 3 && parts[0].equals("ping_more_games")) {
				send(exchange, 200, "application/json", ping(parts[1], parts[2]));
			} else {
				send(exchange, 404, "text/plain", "Not found");
			}
		} catch (JSONException e) {
			send(exchange, 500, "text/plain", e.getMessage());
		} finally {
			exchange.close();
		}
	}

	// PUT /hall_of_fame/<package> with {player, score, UUID}: stores the score and answers its position.
	private void putScore(HttpExchange exchange, String pkg) throws IOException, JSONException {
		String player;
		long score;
		try {
			JSONObject body = new JSONObject(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
			player = body.getString("player");
			score = body.getLong("score");
		} catch (JSONException e) {
			send(exchange, 400, "text/plain", "Expected {\"player\", \"score\", \"UUID\"}");
			return;
		}
		int position = 1;
		synchronized (this) {
			List<Record> records = mScores.get(pkg);
			if (records == null) {
				records = new ArrayList<Record>();
				mScores.put(pkg, records);
			}
			for (Record r : records) {
				if (r.score > score) {
					position++;
				}
			}
			records.add(new Record(player, score, new Date()));
		}
		JSONObject result = new JSONObject();
		result.put("Position", position);
		result.put("is_classifica", position <= MAX_PLAYERS);
		result.put("max_players", MAX_PLAYERS);
		send(exchange, 200, "application/json", new JSONObject().put("results", new JSONArray().put(result)).toString());
	}

	// The best MAX_PLAYERS scores of a package, best first.
	private synchronized List<Record> top(String pkg) {
		List<Record> records = mScores.get(pkg);
		List<Record> sorted = records == null ? new ArrayList<Record>() : new ArrayList<Record>(records);
		Collections.sort(sorted, BEST_FIRST);
		return sorted.size() > MAX_PLAYERS ? sorted.subList(0, MAX_PLAYERS) : sorted;
	}

	private String scoreList(String pkg) throws JSONException {
		// The format Score.getFormattedDataRecord reads.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
		JSONArray results = new JSONArray();
		for (Record r : top(pkg)) {
			JSONObject item = new JSONObject();
			item.put("player", r.player);
			item.put("score", r.score);
			item.put("data_record", format.format(r.date));
			results.put(item);
		}
		return new JSONObject().put("results", results).toString();
	}

	private String rankingPage() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		StringBuilder sb = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>Hall of fame</title></head><body>\n<h1>Hall of fame</h1>\n");
		List<String> packages;
		synchronized (this) {
			packages = new ArrayList<String>(new TreeMap<String, List<Record>>(mScores).keySet());
		}
		if (packages.isEmpty()) {
			sb.append("<p>No scores yet.</p>\n");
		}
		for (String pkg : packages) {
			sb.append("<h2>").append(html(pkg)).append("</h2>\n<ol>\n");
			for (Record r : top(pkg)) {
				sb.append("<li>").append(html(r.player)).append(" - ").append(r.score)
						.append(" - ").append(format.format(r.date)).append("</li>\n");
			}
			sb.append("</ol>\n");
		}
		return sb.append("</body></html>\n").toString();
	}

	// The catalogue's games, leaving out the calling package.
	private String packages(String caller) throws IOException, JSONException {
		JSONArray catalogue = new JSONArray(new String(resource("catalogue.json"), StandardCharsets.UTF_8));
		JSONArray results = new JSONArray();
		for (int i = 0; i < catalogue.length(); i++) {
			JSONObject game = catalogue.getJSONObject(i);
			if (!game.getString("package").equals(caller)) {
				results.put(game);
			}
		}
		return new JSONObject().put("results", results).toString();
	}

	private synchronized String ping(String from, String to) throws JSONException {
		String key = from + "/" + to;
		Integer count = mPings.get(key);
		int pings = count == null ? 1 : count + 1;
		mPings.put(key, pings);
		return new JSONObject().put("pings", pings).toString();
	}

	private static byte[] resource(String name) throws IOException {
		InputStream in = GameWebService.class.getResourceAsStream("/webservice/" + name);
		if (in == null) {
			return null;
		}
		try {
			return readAll(in);
		} finally {
			in.close();
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static String html(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
		send(exchange, status, type, body.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
