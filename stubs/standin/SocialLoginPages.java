package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the social sign-in pages (Facebook, Twitter, VK) that the app opens in its web
 * login view. GET /social/{facebook,twitter,vk}/login[?name=N] signs in the account named N
 * ("tester" when absent) and redirects to the cloud's Blank page with the tokens in the form
 * SocialWebViewClient reads:
 * facebook, vk: http://cloud.service.example/Blank?user_id=ID&access_token=TOK&expires=S
 * twitter: http://cloud.service.example/Blank?oauth_token=T&oauth_token_secret=S&user_id=ID&screen_name=N
 * Each account keeps its id across sign-ins; each sign-in issues a new token. The cloud stand-in
 * checks the ids and tokens it is sent with userOfToken / secretOfToken.
 */
public final class SocialLoginPages implements HttpHandler {

	public static final String BLANK_URL = "http://cloud.service.example/Blank";

	/** Seconds a token is said to live. */
	static final int EXPIRES_SECONDS = 86400;

	/** "network/name" -> account id. */
	private static final Map<String, String> accountIds = new HashMap<String, String>();
	/** "network/token" -> account id of a token in force. */
	private static final Map<String, String> tokens = new HashMap<String, String>();
	/** Twitter token -> its secret. */
	private static final Map<String, String> secrets = new HashMap<String, String>();
	private static int nextId = 100001;

	/** Serves the pages under /social/ of the server. */
	public static void register(HttpServer http) {
		http.createContext("/social/", new SocialLoginPages());
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		try {
			String[] parts = exchange.getRequestURI().getPath().split("/");
			String network = parts.length == 4 && parts[3].equals("login") ? parts[2] : "";
			if (!network.equals("facebook") && !network.equals("twitter") && !network.equals("vk")) {
				exchange.sendResponseHeaders(404, -1);
				return;
			}
			String name = queryValue(exchange.getRequestURI().getRawQuery(), "name");
			if (name == null || name.isEmpty()) {
				name = "tester";
			}
			exchange.getResponseHeaders().set("Location", signIn(network, name));
			exchange.sendResponseHeaders(302, -1);
		} finally {
			exchange.close();
		}
	}

	/** Signs the named account in and returns the Blank page address carrying its tokens. */
	static synchronized String signIn(String network, String name) throws UnsupportedEncodingException {
		String id = accountIds.get(network + "/" + name);
		if (id == null) {
			id = String.valueOf(nextId++);
			accountIds.put(network + "/" + name, id);
		}
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(network + "/" + token, id);
		if (network.equals("twitter")) {
			String secret = UUID.randomUUID().toString().replace("-", "");
			secrets.put(token, secret);
			return BLANK_URL + "?oauth_token=" + token + "&oauth_token_secret=" + secret + "&user_id=" + id
				+ "&screen_name=" + URLEncoder.encode(name, "UTF-8");
		}
		return BLANK_URL + "?user_id=" + id + "&access_token=" + token + "&expires=" + EXPIRES_SECONDS;
	}

	/** The account id a token in force was issued to, or null for an unknown or revoked token. */
	public static synchronized String userOfToken(String network, String token) {
		return tokens.get(network + "/" + token);
	}

	/** The secret issued with a Twitter token, or null. */
	public static synchronized String secretOfToken(String token) {
		return secrets.get(token);
	}

	/** Withdraws a token, as a network does when the user revokes the app's access. */
	public static synchronized void revoke(String network, String token) {
		tokens.remove(network + "/" + token);
		secrets.remove(token);
	}

	private static String queryValue(String query, String key) throws UnsupportedEncodingException {
		if (query == null) {
			return null;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0 && pair.substring(0, eq).equals(key)) {
				return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
			}
		}
		return null;
	}
}
