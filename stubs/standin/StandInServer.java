package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

/**
 * Stand-in for the outside servers the app talks to (its cloud server, the web geo services, map tiles),
 * one small HTTP server on 127.0.0.1. Each area registers its handlers in start().
 */
public final class StandInServer {

	private final HttpServer server;

	private StandInServer(HttpServer server) {
		this.server = server;
	}

	/** Starts on 127.0.0.1; port 0 picks a free one. */
	public static StandInServer start(int port) throws IOException {
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		SocialLoginPages.register(http);
		GeoServices.register(http);
		http.createContext(TileService.PATH, new TileService());
		AgentService.register(http);
		CloudService.register(http);
		http.start();
		return new StandInServer(http);
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	/** The base URL that the app's outside-URL setting points at. */
	public String getBaseUrl() {
		return "http://127.0.0.1:" + getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println(s.getBaseUrl());
	}
}
