// Stand-in for the app's cloud server: the task end point that serves accounts, stages, results, social posts, purchases and promo codes, with its state kept in memory.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Serves POST PATH. A request is multipart/form-data with the fields page_number, type, pages_count,
 * app_id, task_id and body. A body longer than one page comes in pages_count slices under one
 * task_id; every page but the last is answered with a bare success, the last with the reply to the
 * joined XML: {@code <task><task_id/><task_result>success|error</task_result>[<error_code/>
 * <error_description/>]<task_response>...</task_response></task>}. task_response is always present,
 * because several of the app's tasks read its children before they look at the result.
 * <p>
 * Accounts: e-mail and password (stored as salted SHA-256) or a Facebook / Twitter id with a token
 * that {@link SocialLoginPages} issued to that id; a social account registered without a picture
 * gets the network's profile picture (a plain square). user_add and user_login issue a hash_key, the
 * session token that later tasks send in their first user element; user_logout drops it.
 * Stages keep their properties and tracks; the server sets the author, track count and winner
 * (the track with the least TrackPropTypeTime). Tests add promo codes with {@link #addPromoCode}.
 */
public final class CloudService implements HttpHandler {

	public static final String PATH = "/v5_1/remoteService/taskEnterPoint";

	private static final String STAGE = "SpecialSectorPropType";
	private static final String TRACK = "TrackPropType";
	private static final String USER = "UserPropType";
	private static final int LIGHT_POINTS = 200;
	private static final String PAGE_RECEIVED = "<r><task_result>success</task_result></r>";

	/** "app_id/task_id" -> the pages received so far. */
	private static final Map<String, String[]> pages = new HashMap<String, String[]>();
	private static final Map<Integer, Account> users = new LinkedHashMap<Integer, Account>();
	/** hash_key -> user id. */
	private static final Map<String, Integer> sessions = new HashMap<String, Integer>();
	private static final Map<Integer, StageRecord> stages = new LinkedHashMap<Integer, StageRecord>();
	private static final Map<Integer, TrackRecord> tracks = new HashMap<Integer, TrackRecord>();
	/** promo code -> activations left (negative: no limit). */
	private static final Map<String, Integer> promoCodes = new HashMap<String, Integer>();
	/** Posts made through the publish tasks: network, post id, track id, user id, image bytes. */
	private static final List<String[]> posts = new ArrayList<String[]>();
	private static final SecureRandom random = new SecureRandom();
	private static Document store = newDocument();
	private static int nextId = 1;

	private static final class Account {
		int id;
		String email = "", salt = "", passwordHash = "", name = "", avatar = "", loginType = "", facebookId = "", twitterId = "";
		final Set<String> promoCodes = new HashSet<String>();
		final List<Purchase> purchases = new ArrayList<Purchase>();
	}

	private static final class Purchase {
		int serverId;
		String productName = "", transactionData = "", transactionId = "";
	}

	private static final class StageRecord {
		int id, authorId;
		Map<String, String> properties;
		final List<TrackRecord> tracks = new ArrayList<TrackRecord>();
	}

	private static final class TrackRecord {
		int id, stageId, authorId;
		Map<String, String> properties;
		Element coordinates, telemetry;
	}

	/** A task that fails: answered with task_result error. */
	private static final class Failure extends Exception {
		private static final long serialVersionUID = 1L;
		final int code;

		Failure(int code, String description) {
			super(description);
			this.code = code;
		}
	}

	/** Serves the task end point of the server. */
	public static void register(HttpServer http) {
		http.createContext(PATH, new CloudService());
	}

	/** Adds a promo code that the given number of accounts may activate (0 or less: any number). */
	public static synchronized void addPromoCode(String code, int uses) {
		promoCodes.put(code, uses > 0 ? uses : -1);
	}

	/** The networks a track result was posted to, in the order of the posts. */
	public static synchronized List<String> postsOf(int trackServerId) {
		List<String> networks = new ArrayList<String>();
		for (String[] post : posts) {
			if (post[2].equals(String.valueOf(trackServerId))) {
				networks.add(post[0]);
			}
		}
		return networks;
	}

	/** Forgets every account, session, stage, result, post, purchase and promo code. */
	public static synchronized void reset() {
		synchronized (pages) {
			pages.clear();
		}
		users.clear();
		sessions.clear();
		stages.clear();
		tracks.clear();
		promoCodes.clear();
		posts.clear();
		store = newDocument();
		nextId = 1;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		try {
			if (!exchange.getRequestMethod().equalsIgnoreCase("POST")) {
				exchange.sendResponseHeaders(405, -1);
				return;
			}
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			Map<String, String> form = parseForm(exchange.getRequestHeaders().getFirst("Content-Type"), body);
			byte[] reply = receivePage(form).getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
			exchange.sendResponseHeaders(200, reply.length);
			exchange.getResponseBody().write(reply);
		} finally {
			exchange.close();
		}
	}

	/** Reads the fields of a multipart/form-data body; the boundary comes from the Content-Type header. */
	static Map<String, String> parseForm(String contentType, String body) {
		Map<String, String> form = new HashMap<String, String>();
		Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType == null ? "" : contentType);
		if (!boundary.find()) {
			return form;
		}
		Pattern name = Pattern.compile("name=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);
		for (String part : body.split(Pattern.quote("--" + boundary.group(1).trim()))) {
			int headerEnd = part.indexOf("\r\n\r\n");
			int skip = 4;
			if (headerEnd < 0 || (part.indexOf("\n\n") >= 0 && part.indexOf("\n\n") < headerEnd)) {
				headerEnd = part.indexOf("\n\n");
				skip = 2;
			}
			if (headerEnd < 0 || part.startsWith("--")) {
				continue;
			}
			Matcher field = name.matcher(part.substring(0, headerEnd));
			if (field.find()) {
				String value = part.substring(headerEnd + skip);
				if (value.endsWith("\r\n")) {
					value = value.substring(0, value.length() - 2);
				} else if (value.endsWith("\n")) {
					value = value.substring(0, value.length() - 1);
				}
				form.put(field.group(1), value);
			}
		}
		return form;
	}

	/** Keeps a page of a paged task; the last page gets the reply to the joined XML. */
	static String receivePage(Map<String, String> form) {
		String body = form.get("body");
		if (body == null) {
			return failureReply("", new Failure(1001, "The request has no task body."));
		}
		int page = parseInt(form.get("page_number"), 1);
		int count = parseInt(form.get("pages_count"), 1);
		if (count > 1) {
			String key = form.get("app_id") + "/" + form.get("task_id");
			synchronized (pages) {
				String[] parts = pages.get(key);
				if (parts == null || parts.length != count) {
					parts = new String[count];
					pages.put(key, parts);
				}
				if (page < 1 || page > count) {
					return failureReply("", new Failure(1003, "Page " + page + " of " + count + " is out of range."));
				}
				parts[page - 1] = body;
				for (String part : parts) {
					if (part == null) {
						if (page == count) {
							pages.remove(key);
							return failureReply("", new Failure(1003, "Pages of the task are missing."));
						}
						return PAGE_RECEIVED;
					}
				}
				pages.remove(key);
				body = String.join("", parts);
			}
		}
		return process(body);
	}

	/** Answers one task given as its request XML. */
	static String process(String xml) {
		Element task;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			task = factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml.trim()))).getDocumentElement();
		} catch (Exception e) {
			return failureReply("", new Failure(1001, "The request is not valid XML."));
		}
		String taskId = text(task, "task_id");
		Element request = child(task, "task_request");
		Document reply = newDocument();
		Element response = reply.createElement("task_response");
		try {
			synchronized (CloudService.class) {
				dispatch(text(task, "task_action"), request, response);
			}
		} catch (Failure failure) {
			return failureReply(taskId, failure);
		}
		Element root = reply.createElement("task");
		reply.appendChild(root);
		add(root, "task_id", taskId);
		add(root, "task_result", "success");
		root.appendChild(response);
		return toText(reply);
	}

	private static void dispatch(String action, Element request, Element response) throws Failure {
		switch (action) {
		case "user_add": userAdd(request, response); break;
		case "user_login": userLogin(request, response); break;
		case "user_get_info": userGetInfo(request, response); break;
		case "user_edit": userEdit(request, response); break;
		case "user_logout": sessions.remove(text(child(request, "user"), "hash_key")); break;
		case "stage_add": stageAdd(request, response); break;
		case "stage_result_add": stageResultAdd(request, response); break;
		case "stage_result_get_info": response.appendChild(trackXml(response.getOwnerDocument(), trackOf(request), false)); break;
		case "stage_get": response.appendChild(stageXml(response.getOwnerDocument(), stageOf(request), true)); break;
		case "stage_get_info": response.appendChild(stageXml(response.getOwnerDocument(), stageOf(request), false)); break;
		case "stage_get_light_track": response.appendChild(trackXml(response.getOwnerDocument(), stageOf(request).tracks.get(0), true)); break;
		case "stages_get_info": stagesInRegion(request, response); break;
		case "stage_result_publish_to_facebook": publish(request, response, "facebook"); break;
		case "stage_result_publish_to_twitter": publish(request, response, "twitter"); break;
		case "stage_result_publish_to_vk": publish(request, response, "vk"); break;
		case "save_purchases": savePurchases(request, response); break;
		case "promo_code_activate": activatePromoCode(request, response); break;
		default: throw new Failure(1002, "Unknown task \"" + action + "\".");
		}
	}

	// Accounts

	private static void userAdd(Element request, Element response) throws Failure {
		Map<String, String> p = properties(lastChild(request, "user"));
		Account account = new Account();
		String facebookId = p.getOrDefault(USER + "FacebookId", "");
		String twitterId = p.getOrDefault(USER + "TwitterId", "");
		if (!facebookId.isEmpty()) {
			checkToken("facebook", facebookId, p.get(USER + "FacebookAccessToken"), null);
			if (findUser(facebookId, "facebook") != null) {
				throw new Failure(2102, "This Facebook account is already registered.");
			}
			account.facebookId = facebookId;
			account.loginType = "Facebook";
		} else if (!twitterId.isEmpty()) {
			checkToken("twitter", twitterId, p.get(USER + "TwitterAccessToken"), p.getOrDefault(USER + "TwitterAccessTokenSecret", ""));
			if (findUser(twitterId, "twitter") != null) {
				throw new Failure(2102, "This Twitter account is already registered.");
			}
			account.twitterId = twitterId;
			account.loginType = "Twitter";
		} else {
			String email = p.getOrDefault(USER + "Email", "").trim().toLowerCase();
			String password = p.getOrDefault(USER + "Password", "");
			if (!email.matches("[^@\\s]+@[^@\\s]+")) {
				throw new Failure(2106, "Enter a valid e-mail address.");
			}
			if (password.isEmpty()) {
				throw new Failure(2107, "Enter a password.");
			}
			if (!password.equals(p.getOrDefault(USER + "PasswordRepeat", ""))) {
				throw new Failure(2103, "The passwords do not match.");
			}
			if (findUser(email, "email") != null) {
				throw new Failure(2101, "This e-mail address is already registered.");
			}
			account.email = email;
			setPassword(account, password);
			account.loginType = "Email";
		}
		account.name = urlDecode(p.getOrDefault(USER + "Name", ""));
		account.avatar = p.getOrDefault(USER + "AvatarImage", "");
		if (account.avatar.isEmpty() && !account.loginType.equals("Email")) {
			account.avatar = networkPicture(account.loginType.equals("Facebook") ? 0x3B5998 : 0x1DA1F2);
		}
		account.id = nextId++;
		users.put(account.id, account);
		response.appendChild(userXml(response.getOwnerDocument(), account, true, newSession(account)));
	}

	/** The profile picture a social network gives an account: a square in the network's colour, a PNG in Base64. */
	private static String networkPicture(int rgb) {
		BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		int[] pixels = new int[64 * 64];
		Arrays.fill(pixels, rgb);
		image.setRGB(0, 0, 64, 64, pixels, 0, 64);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		try {
			ImageIO.write(image, "png", png);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return Base64.getEncoder().encodeToString(png.toByteArray());
	}

	private static void userLogin(Element request, Element response) throws Failure {
		Map<String, String> p = properties(lastChild(request, "user"));
		String facebookId = p.getOrDefault(USER + "FacebookId", "");
		String twitterId = p.getOrDefault(USER + "TwitterId", "");
		Account account;
		if (!facebookId.isEmpty()) {
			checkToken("facebook", facebookId, p.get(USER + "FacebookAccessToken"), null);
			account = findUser(facebookId, "facebook");
			if (account == null) {
				throw new Failure(2105, "No account is registered with this Facebook account.");
			}
		} else if (!twitterId.isEmpty()) {
			checkToken("twitter", twitterId, p.get(USER + "TwitterAccessToken"), p.getOrDefault(USER + "TwitterAccessTokenSecret", ""));
			account = findUser(twitterId, "twitter");
			if (account == null) {
				throw new Failure(2105, "No account is registered with this Twitter account.");
			}
		} else {
			account = findUser(p.getOrDefault(USER + "Email", "").trim().toLowerCase(), "email");
			String password = p.getOrDefault(USER + "Password", "");
			if (account == null || account.passwordHash.isEmpty() || !account.passwordHash.equals(sha256(account.salt + password))) {
				throw new Failure(2104, "Wrong e-mail or password.");
			}
		}
		response.appendChild(userXml(response.getOwnerDocument(), account, true, newSession(account)));
	}

	/** The first user element is the caller's session, the last one the user asked about. */
	private static void userGetInfo(Element request, Element response) throws Failure {
		Account caller = session(request, false);
		int id = parseInt(text(lastChild(request, "user"), "server_id"), 0);
		if (id == 0 && caller != null) {
			id = caller.id;
		}
		Account account = users.get(id);
		if (account == null) {
			throw new Failure(2404, "The user was not found.");
		}
		response.appendChild(userXml(response.getOwnerDocument(), account, caller == account, null));
	}

	/** Sets name (when given), avatar (cleared when absent), e-mail and password of the caller. */
	private static void userEdit(Element request, Element response) throws Failure {
		Account account = session(request, true);
		Element user = lastChild(request, "user");
		int id = parseInt(text(user, "server_id"), 0);
		if (id != 0 && id != account.id) {
			throw new Failure(2002, "Only your own profile can be edited.");
		}
		Map<String, String> p = properties(user);
		String email = p.getOrDefault(USER + "Email", "").trim().toLowerCase();
		String password = p.getOrDefault(USER + "Password", "");
		if (!email.isEmpty() && !email.equals(account.email) && findUser(email, "email") != null) {
			throw new Failure(2101, "This e-mail address is already registered.");
		}
		if (!password.isEmpty() && !password.equals(p.getOrDefault(USER + "PasswordRepeat", ""))) {
			throw new Failure(2103, "The passwords do not match.");
		}
		String name = urlDecode(p.getOrDefault(USER + "Name", ""));
		if (!name.isEmpty()) {
			account.name = name;
		}
		account.avatar = p.getOrDefault(USER + "AvatarImage", "");
		if (!email.isEmpty()) {
			account.email = email;
		}
		if (!password.isEmpty()) {
			setPassword(account, password);
		}
		response.appendChild(userXml(response.getOwnerDocument(), account, true, null));
	}

	private static Element userXml(Document doc, Account account, boolean own, String hashKey) {
		Element user = doc.createElement("user");
		add(user, "server_id", String.valueOf(account.id));
		Map<String, String> p = new LinkedHashMap<String, String>();
		p.put(USER + "Name", urlEncode(account.name));
		p.put(USER + "UsedLoginType", account.loginType);
		int stageCount = 0, resultCount = 0;
		for (StageRecord stage : stages.values()) {
			stageCount += stage.authorId == account.id ? 1 : 0;
		}
		for (TrackRecord track : tracks.values()) {
			resultCount += track.authorId == account.id ? 1 : 0;
		}
		p.put(USER + "CreatedStages", String.valueOf(stageCount));
		p.put(USER + "CreatedStagesResults", String.valueOf(resultCount));
		if (own) {
			p.put(USER + "Email", account.email);
		}
		p.put(USER + "AvatarImage", account.avatar);
		user.appendChild(propertiesXml(doc, p));
		if (hashKey != null) {
			add(user, "hash_key", hashKey);
		}
		return user;
	}

	/** The account of the hash_key in the request's first user element; required: none is an error. */
	private static Account session(Element request, boolean required) throws Failure {
		Integer id = sessions.get(text(child(request, "user"), "hash_key"));
		if (id == null && required) {
			throw new Failure(2001, "Please sign in again: the session has expired.");
		}
		return id == null ? null : users.get(id);
	}

	private static String newSession(Account account) {
		String hashKey = UUID.randomUUID().toString().replace("-", "");
		sessions.put(hashKey, account.id);
		return hashKey;
	}

	private static Account findUser(String value, String by) {
		for (Account account : users.values()) {
			String field = by.equals("email") ? account.email : by.equals("facebook") ? account.facebookId : account.twitterId;
			if (!value.isEmpty() && field.equals(value)) {
				return account;
			}
		}
		return null;
	}

	private static void setPassword(Account account, String password) {
		byte[] salt = new byte[16];
		random.nextBytes(salt);
		account.salt = Base64.getEncoder().encodeToString(salt);
		account.passwordHash = sha256(account.salt + password);
	}

	/** A token the social sign-in stand-in issued and has not withdrawn (to the given id, when one is given). */
	private static void checkToken(String network, String id, String token, String secret) throws Failure {
		String owner = token == null || token.isEmpty() ? null : SocialLoginPages.userOfToken(network, token);
		if (owner == null || (id != null && !owner.equals(id))
			|| (secret != null && !secret.equals(SocialLoginPages.secretOfToken(token)))) {
			int code = network.equals("vk") ? 3310 : network.equals("twitter") ? 3320 : 3330;
			String title = network.equals("vk") ? "VK" : network.equals("twitter") ? "Twitter" : "Facebook";
			throw new Failure(code, "The " + title + " access token is not valid or was revoked. Please sign in to " + title + " again.");
		}
	}

	// Stages and results

	private static void stageAdd(Element request, Element response) throws Failure {
		Account author = session(request, true);
		Element stageElement = child(request, "stage");
		StageRecord stage = new StageRecord();
		stage.properties = properties(stageElement);
		stage.properties.put(STAGE + "Name", urlDecode(stage.properties.getOrDefault(STAGE + "Name", "")));
		List<Element> trackElements = children(child(stageElement, "tracks"), "track");
		if (trackElements.isEmpty()) {
			throw new Failure(3001, "The stage has no track.");
		}
		checkTracks(trackElements);
		stage.id = nextId++;
		stage.authorId = author.id;
		for (Element trackElement : trackElements) {
			addTrack(stage, trackElement, author);
		}
		if (parseDouble(stage.properties.get(STAGE + "StartLat")) == 0 && parseDouble(stage.properties.get(STAGE + "StartLon")) == 0) {
			TrackRecord first = stage.tracks.get(0);
			String lat = first.properties.get(TRACK + "StartLat"), lon = first.properties.get(TRACK + "StartLon");
			Element point = child(first.coordinates, "coordinate");
			if (parseDouble(lat) == 0 && parseDouble(lon) == 0 && point != null) {
				lat = text(point, "lat");
				lon = text(point, "lon");
			}
			stage.properties.put(STAGE + "StartLat", lat == null ? "" : lat);
			stage.properties.put(STAGE + "StartLon", lon == null ? "" : lon);
		}
		stages.put(stage.id, stage);
		response.appendChild(stageXml(response.getOwnerDocument(), stage, true));
	}

	/** Adds the tracks of the request's stage as results of the stored stage with its server_id. */
	private static void stageResultAdd(Element request, Element response) throws Failure {
		Account author = session(request, true);
		StageRecord stage = stageOf(request);
		List<Element> trackElements = children(child(child(request, "stage"), "tracks"), "track");
		if (trackElements.isEmpty()) {
			throw new Failure(3002, "The result has no track.");
		}
		checkTracks(trackElements);
		for (Element trackElement : trackElements) {
			TrackRecord track = addTrack(stage, trackElement, author);
			response.appendChild(trackXml(response.getOwnerDocument(), track, false));
		}
	}

	private static void checkTracks(List<Element> trackElements) throws Failure {
		for (Element trackElement : trackElements) {
			if (child(trackElement, "propertys") == null) {
				throw new Failure(3003, "The track has no data.");
			}
		}
	}

	private static TrackRecord addTrack(StageRecord stage, Element trackElement, Account author) {
		TrackRecord track = new TrackRecord();
		track.id = nextId++;
		track.stageId = stage.id;
		track.authorId = author.id;
		track.properties = properties(trackElement);
		Element coordinates = child(trackElement, "coordinates");
		Element telemetry = child(trackElement, "gps_speed_telemetry");
		track.coordinates = coordinates == null ? store.createElement("coordinates") : (Element) store.importNode(coordinates, true);
		track.telemetry = telemetry == null ? null : (Element) store.importNode(telemetry, true);
		tracks.put(track.id, track);
		stage.tracks.add(track);
		return track;
	}

	private static StageRecord stageOf(Element request) throws Failure {
		StageRecord stage = stages.get(parseInt(text(child(request, "stage"), "server_id"), 0));
		if (stage == null) {
			throw new Failure(3404, "The stage was not found.");
		}
		return stage;
	}

	private static TrackRecord trackOf(Element request) throws Failure {
		TrackRecord track = tracks.get(parseInt(text(child(request, "track"), "server_id"), 0));
		if (track == null) {
			throw new Failure(3405, "The stage result was not found.");
		}
		return track;
	}

	/** Stages whose start lies in the map region: centre lat/lon, lat_delta and lon_delta the full spans. */
	private static void stagesInRegion(Element request, Element response) {
		Element region = child(request, "map_region");
		double lat = parseDouble(text(region, "lat")), lon = parseDouble(text(region, "lon"));
		double latSpan = Math.abs(parseDouble(text(region, "lat_delta"))), lonSpan = Math.abs(parseDouble(text(region, "lon_delta")));
		for (StageRecord stage : stages.values()) {
			double dLat = parseDouble(stage.properties.get(STAGE + "StartLat")) - lat;
			double dLon = (parseDouble(stage.properties.get(STAGE + "StartLon")) - lon + 540) % 360 - 180;
			if (Math.abs(dLat) <= latSpan / 2 && Math.abs(dLon) <= lonSpan / 2) {
				response.appendChild(stageXml(response.getOwnerDocument(), stage, false));
			}
		}
	}

	/**
	 * The stage's id is 0 (a stage new to the receiver), its server_id precedes the tracks, the name
	 * is plain text; author, track count and winner come from the stored results.
	 */
	private static Element stageXml(Document doc, StageRecord stage, boolean withTracks) {
		Element element = doc.createElement("stage");
		add(element, "id", "0");
		add(element, "server_id", String.valueOf(stage.id));
		Map<String, String> p = new LinkedHashMap<String, String>(stage.properties);
		p.put(STAGE + "UserAuthorID", String.valueOf(stage.authorId));
		p.put(STAGE + "UserAuthorName", nameOf(stage.authorId));
		p.put(STAGE + "TracksCount", String.valueOf(stage.tracks.size()));
		TrackRecord winner = null;
		for (TrackRecord track : stage.tracks) {
			double time = parseDouble(track.properties.get(TRACK + "Time"));
			if (time > 0 && (winner == null || time < parseDouble(winner.properties.get(TRACK + "Time")))) {
				winner = track;
			}
		}
		if (winner != null) {
			p.put(STAGE + "UserWinnerID", String.valueOf(winner.authorId));
			p.put(STAGE + "UserWinnerName", nameOf(winner.authorId));
		}
		element.appendChild(propertiesXml(doc, p));
		if (withTracks) {
			Element list = doc.createElement("tracks");
			for (TrackRecord track : stage.tracks) {
				list.appendChild(trackXml(doc, track, false));
			}
			element.appendChild(list);
		}
		return element;
	}

	/** A light track keeps at most LIGHT_POINTS of its coordinates and no telemetry. */
	private static Element trackXml(Document doc, TrackRecord track, boolean light) {
		Element element = doc.createElement("track");
		add(element, "server_id", String.valueOf(track.id));
		add(element, "stage_server_id", String.valueOf(track.stageId));
		Map<String, String> p = new LinkedHashMap<String, String>(track.properties);
		p.put(TRACK + "UserAuthorID", String.valueOf(track.authorId));
		p.put(TRACK + "UserAuthorName", nameOf(track.authorId));
		element.appendChild(propertiesXml(doc, p));
		Element coordinates = (Element) doc.importNode(track.coordinates, true);
		if (light) {
			List<Element> points = children(coordinates, "coordinate");
			int step = (points.size() + LIGHT_POINTS - 1) / LIGHT_POINTS;
			for (int i = 0; i < points.size(); i++) {
				if (step > 1 && i % step != 0 && i != points.size() - 1) {
					coordinates.removeChild(points.get(i));
				}
			}
		}
		element.appendChild(coordinates);
		if (!light && track.telemetry != null) {
			element.appendChild(doc.importNode(track.telemetry, true));
		}
		return element;
	}

	private static String nameOf(int userId) {
		Account account = users.get(userId);
		return account == null ? "" : account.name;
	}

	// Social posts

	private static void publish(Element request, Element response, String network) throws Failure {
		Account account = session(request, true);
		TrackRecord track = trackOf(request);
		String tag;
		if (network.equals("facebook")) {
			checkToken(network, null, text(request, "fb_access_token"), null);
			tag = "fb_post_id";
		} else if (network.equals("twitter")) {
			checkToken(network, null, text(request, "tw_token"), text(request, "tw_secret"));
			tag = "tw_post_id";
		} else {
			checkToken(network, text(request, "vk_user_id"), text(request, "vk_access_token"), null);
			tag = "vk_post_id";
		}
		int imageBytes = 0;
		try {
			imageBytes = Base64.getMimeDecoder().decode(text(request, "image")).length;
		} catch (IllegalArgumentException e) {
			throw new Failure(3004, "The picture of the post could not be read.");
		}
		String postId = String.valueOf(nextId++);
		posts.add(new String[] { network, postId, String.valueOf(track.id), String.valueOf(account.id), String.valueOf(imageBytes) });
		add(response, tag, postId);
	}

	// Purchases and promo codes

	/** Stores the sent purchases (matched by server_id, then transaction_id) and answers all of the user's. */
	private static void savePurchases(Element request, Element response) throws Failure {
		Account account = session(request, true);
		Map<Integer, String> localIds = new HashMap<Integer, String>();
		for (Element element : children(request, "purchase")) {
			int serverId = parseInt(text(element, "server_id"), 0);
			String transactionId = text(element, "transaction_id");
			Purchase purchase = null;
			for (Purchase known : account.purchases) {
				if ((serverId != 0 && known.serverId == serverId)
					|| (serverId == 0 && !transactionId.isEmpty() && known.transactionId.equals(transactionId))) {
					purchase = known;
				}
			}
			if (purchase == null) {
				purchase = new Purchase();
				purchase.serverId = nextId++;
				account.purchases.add(purchase);
			}
			String name = text(element, "product_name"), data = text(element, "transaction_data");
			purchase.productName = name.isEmpty() ? purchase.productName : name;
			purchase.transactionData = data.isEmpty() ? purchase.transactionData : data;
			purchase.transactionId = transactionId.isEmpty() ? purchase.transactionId : transactionId;
			localIds.put(purchase.serverId, text(element, "id"));
		}
		Document doc = response.getOwnerDocument();
		for (Purchase purchase : account.purchases) {
			Element element = doc.createElement("purchase");
			add(element, "id", localIds.getOrDefault(purchase.serverId, "0"));
			add(element, "product_name", purchase.productName);
			add(element, "server_id", String.valueOf(purchase.serverId));
			if (!purchase.transactionData.isEmpty()) {
				add(element, "transaction_data", purchase.transactionData);
			}
			if (!purchase.transactionId.isEmpty()) {
				add(element, "transaction_id", purchase.transactionId);
			}
			response.appendChild(element);
		}
	}

	/** A known code with activations left; activating it again for the same account succeeds. */
	private static void activatePromoCode(Element request, Element response) throws Failure {
		Account account = session(request, true);
		String code = text(request, "promo_code");
		Integer left = promoCodes.get(code);
		if (left == null) {
			throw new Failure(4001, "The promo code is not valid.");
		}
		if (account.promoCodes.contains(code)) {
			return;
		}
		if (left == 0) {
			throw new Failure(4002, "The promo code has already been used.");
		}
		if (left > 0) {
			promoCodes.put(code, left - 1);
		}
		account.promoCodes.add(code);
	}

	// XML

	private static Document newDocument() {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static String failureReply(String taskId, Failure failure) {
		Document reply = newDocument();
		Element root = reply.createElement("task");
		reply.appendChild(root);
		add(root, "task_id", taskId);
		add(root, "task_result", "error");
		add(root, "error_code", String.valueOf(failure.code));
		add(root, "error_description", failure.getMessage());
		root.appendChild(reply.createElement("task_response"));
		return toText(reply);
	}

	/** One line: the app reads the reply line by line and joins the lines without their breaks. */
	private static String toText(Document doc) {
		try {
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			StringWriter writer = new StringWriter();
			transformer.transform(new DOMSource(doc), new StreamResult(writer));
			return writer.toString().replace("\r", "&#13;").replace("\n", "&#10;");
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static void add(Element parent, String tag, String value) {
		Element element = parent.getOwnerDocument().createElement(tag);
		element.setTextContent(value);
		parent.appendChild(element);
	}

	private static Element child(Element parent, String tag) {
		List<Element> list = children(parent, tag);
		return list.isEmpty() ? null : list.get(0);
	}

	private static Element lastChild(Element parent, String tag) {
		List<Element> list = children(parent, tag);
		return list.isEmpty() ? null : list.get(list.size() - 1);
	}

	private static List<Element> children(Element parent, String tag) {
		List<Element> list = new ArrayList<Element>();
		for (Node node = parent == null ? null : parent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element && node.getNodeName().equals(tag)) {
				list.add((Element) node);
			}
		}
		return list;
	}

	/** The trimmed text of the first child element with the tag, "" when there is none. */
	private static String text(Element parent, String tag) {
		Element element = child(parent, tag);
		return element == null ? "" : element.getTextContent().trim();
	}

	/** The key/value pairs of the owner's propertys element, in order. */
	private static Map<String, String> properties(Element owner) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		for (Element property : children(child(owner, "propertys"), "property")) {
			map.put(text(property, "key"), text(property, "value"));
		}
		return map;
	}

	/** Empty values are left out, as the app does. */
	private static Element propertiesXml(Document doc, Map<String, String> map) {
		Element list = doc.createElement("propertys");
		for (Map.Entry<String, String> entry : map.entrySet()) {
			if (entry.getValue() != null && !entry.getValue().isEmpty()) {
				Element property = doc.createElement("property");
				add(property, "key", entry.getKey());
				add(property, "value", entry.getValue());
				list.appendChild(property);
			}
		}
		return list;
	}

	private static int parseInt(String text, int otherwise) {
		try {
			return Integer.parseInt(text.trim());
		} catch (Exception e) {
			return otherwise;
		}
	}

	private static double parseDouble(String text) {
		try {
			return Double.parseDouble(text.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	private static String urlDecode(String text) {
		try {
			return URLDecoder.decode(text, "UTF-8");
		} catch (Exception e) {
			return text;
		}
	}

	private static String urlEncode(String text) {
		try {
			return URLEncoder.encode(text, "UTF-8");
		} catch (Exception e) {
			return text;
		}
	}

	private static String sha256(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
