// Stand-in for the map tile servers (OpenStreetMap, Yandex): answers every tile request with a blank 256x256 PNG.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Serves /tiles/... (the path and query of any tile URL after HttpRequestRunnable.baseUrlOverride, see OSMTileSource): one plain
 * light grey 256x256 PNG for every z/x/y.
 */
public final class TileService implements HttpHandler {

	/** The context path; the app's tile override is the server's base URL plus this. */
	public static final String PATH = "/tiles";

	private static final byte[] TILE = blankPng(256, 0xEE, 0xEA, 0xE2);

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		try {
			if (!"GET".equals(exchange.getRequestMethod()) && !"HEAD".equals(exchange.getRequestMethod())) {
				exchange.sendResponseHeaders(405, -1);
				return;
			}
			exchange.getResponseHeaders().set("Content-Type", "image/png");
			boolean head = "HEAD".equals(exchange.getRequestMethod());
			exchange.sendResponseHeaders(200, head ? -1 : TILE.length);
			if (!head) {
				OutputStream out = exchange.getResponseBody();
				out.write(TILE);
				out.close();
			}
		} finally {
			exchange.close();
		}
	}

	/** A square opaque RGB PNG of one colour. */
	static byte[] blankPng(int size, int r, int g, int b) {
		try {
			byte[] raw = new byte[size * (1 + size * 3)];
			for (int y = 0, i = 0; y < size; y++) {
				raw[i++] = 0; // filter: none
				for (int x = 0; x < size; x++) {
					raw[i++] = (byte) r;
					raw[i++] = (byte) g;
					raw[i++] = (byte) b;
				}
			}
			Deflater deflater = new Deflater();
			deflater.setInput(raw);
			deflater.finish();
			ByteArrayOutputStream compressed = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			while (!deflater.finished()) {
				compressed.write(buffer, 0, deflater.deflate(buffer));
			}
			deflater.end();

			ByteArrayOutputStream png = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(png);
			out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
			ByteArrayOutputStream header = new ByteArrayOutputStream();
			DataOutputStream h = new DataOutputStream(header);
			h.writeInt(size);
			h.writeInt(size);
			h.writeByte(8); // bit depth
			h.writeByte(2); // colour type: RGB
			h.writeByte(0);
			h.writeByte(0);
			h.writeByte(0);
			chunk(out, "IHDR", header.toByteArray());
			chunk(out, "IDAT", compressed.toByteArray());
			chunk(out, "IEND", new byte[0]);
			return png.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
		byte[] name = type.getBytes("US-ASCII");
		CRC32 crc = new CRC32();
		crc.update(name);
		crc.update(data);
		out.writeInt(data.length);
		out.write(name);
		out.write(data);
		out.writeInt((int) crc.getValue());
	}
}
