// Stand-in for the market-research agent's server and its zone tiles: accepts the agent's batches and keeps them in memory.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.GZIPInputStream;

/**
 * Serves /agent/... (the agent's base URL is the server's base URL plus "/agent"): every POST or
 * PUT body (gzip or plain JSON) is kept as a batch under its path and answered with 200 "{}".
 * Serves /zoning_data/... (the zone tiles): the stand-in has no zoning data, so every tile is
 * answered 403, which the agent stores as an empty tile.
 */
public final class AgentService {

	/** One batch the agent sent: the method, the path below /agent and the JSON body. */
	public static final class Batch {
		public final String method;
		public final String path;
		public final String body;

		Batch(String method, String path, String body) {
			this.method = method;
			this.path = path;
			this.body = body;
		}
	}

	private static final List<Batch> BATCHES = Collections.synchronizedList(new ArrayList<Batch>());

	private AgentService() {
	}

	public static void register(HttpServer http) {
		http.createContext("/agent", new BatchHandler());
		http.createContext("/zoning_data", new ZoneHandler());
	}

	/** The batches received so far, oldest first. */
	public static List<Batch> batches() {
		synchronized (BATCHES) {
			return new ArrayList<Batch>(BATCHES);
		}
	}

	/** The batches received so far on one path ("/events", "/locations", "/subjects"...). */
	public static List<Batch> batches(String path) {
		List<Batch> found = new ArrayList<Batch>();
		for (Batch batch : batches()) {
			if (batch.path.equals(path)) {
				found.add(batch);
			}
		}
		return found;
	}

	private static final class BatchHandler implements HttpHandler {
		@Override
		public void handle(HttpExchange exchange) throws IOException {
			try {
				String method = exchange.getRequestMethod();
				if (!"POST".equals(method) && !"PUT".equals(method)) {
					exchange.sendResponseHeaders(405, -1);
					return;
				}
				InputStream in = exchange.getRequestBody();
				if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
					in = new GZIPInputStream(in);
				}
				String path = exchange.getRequestURI().getPath().substring("/agent".length());
				BATCHES.add(new Batch(method, path, new String(readAll(in), StandardCharsets.UTF_8)));
				byte[] reply = "{}".getBytes(StandardCharsets.UTF_8);
				exchange.getResponseHeaders().set("Content-Type", "application/json");
				exchange.sendResponseHeaders(200, reply.length);
				OutputStream out = exchange.getResponseBody();
				out.write(reply);
				out.close();
			} finally {
				exchange.close();
			}
		}
	}

	private static final class ZoneHandler implements HttpHandler {
		@Override
		public void handle(HttpExchange exchange) throws IOException {
			try {
				exchange.sendResponseHeaders(403, -1);
			} finally {
				exchange.close();
			}
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) > 0) {
			bytes.write(buffer, 0, n);
		}
		return bytes.toByteArray();
	}
}
