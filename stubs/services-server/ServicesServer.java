import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the outside HTTP services of the export jobs:
 * - online shop product feed: PUT /shop/products stores the feed (a JSON array of products); GET
 *   /shop/products?updateReference=R&index=I serves page I (PAGE products a page) of those with an updateReference above R.
 * - e-Factura service: POST /efactura/upload takes an invoice (needs the apiKey header), checks that its lines add up to its
 *   totals and answers {reference}; GET /efactura/status?reference=R answers {status}: 2 accepted, 3 refused (totals wrong);
 *   GET /efactura/invoices lists what was uploaded.
 * - stock receiver: POST /stock takes a chunk of stock levels; GET /stock lists the chunks.
 * Start: java -cp gson-2.10.1.jar stubs/services-server/ServicesServer.java [PORT]   (PORT defaults to 8090)
 */
public class ServicesServer {
	private static final int PAGE = 2;
	private JsonArray feed = new JsonArray();
	private final JsonArray invoices = new JsonArray();
	private final JsonArray stock = new JsonArray();

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		ServicesServer state = new ServicesServer();
		server.createContext("/", state::handle);
		server.start();
		System.out.println("ServicesServer listening on " + port);
	}

	private synchronized void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		String method = ex.getRequestMethod();
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		Map<String, String> query = new HashMap<>();
		if (ex.getRequestURI().getRawQuery() != null) {
			for (String p : ex.getRequestURI().getRawQuery().split("&")) {
				String[] kv = p.split("=", 2);
				query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
		}
		int code = 200;
		String reply;
		if (path.equals("/shop/products") && method.equals("PUT")) {
			feed = JsonParser.parseString(body).getAsJsonArray();
			reply = "{}";
		} else if (path.equals("/shop/products")) {
			reply = page(Long.parseLong(query.getOrDefault("updateReference", "-1")), Integer.parseInt(query.getOrDefault("index", "0"))).toString();
		} else if (path.equals("/efactura/upload") && method.equals("POST")) {
			if (ex.getRequestHeaders().getFirst("apiKey") == null) {
				code = 401;
				reply = "{\"error\":\"apiKey\"}";
			} else {
				JsonObject invoice = JsonParser.parseString(body).getAsJsonObject();
				JsonObject stored = new JsonObject();
				stored.addProperty("reference", "EF" + (invoices.size() + 1));
				stored.addProperty("status", totalsAddUp(invoice) ? 2 : 3);
				stored.add("invoice", invoice);
				invoices.add(stored);
				reply = "{\"reference\":\"" + stored.get("reference").getAsString() + "\"}";
			}
		} else if (path.equals("/efactura/status")) {
			reply = "{\"status\":1}";
			for (JsonElement e : invoices) {
				if (e.getAsJsonObject().get("reference").getAsString().equals(query.get("reference")))
					reply = "{\"status\":" + e.getAsJsonObject().get("status").getAsInt() + "}";
			}
		} else if (path.equals("/efactura/invoices")) {
			reply = invoices.toString();
		} else if (path.equals("/stock") && method.equals("POST")) {
			stock.add(JsonParser.parseString(body));
			reply = "{}";
		} else if (path.equals("/stock")) {
			reply = stock.toString();
		} else {
			code = 404;
			reply = "{}";
		}
		byte[] out = reply.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(code, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	private JsonObject page(long after, int index) {
		JsonArray newer = new JsonArray();
		for (JsonElement p : feed) {
			JsonElement ref = p.getAsJsonObject().get("updateReference");
			if (ref == null || ref.getAsLong() > after)
				newer.add(p);
		}
		JsonArray products = new JsonArray();
		for (int i = index * PAGE; i < Math.min(newer.size(), (index + 1) * PAGE); i++)
			products.add(newer.get(i));
		JsonObject page = new JsonObject();
		page.add("products", products);
		page.addProperty("index", index);
		page.addProperty("totalCount", newer.size());
		page.addProperty("totalIndex", (newer.size() + PAGE - 1) / PAGE);
		return page;
	}

	private static boolean totalsAddUp(JsonObject invoice) {
		double lines = 0, vat = 0;
		for (JsonElement l : invoice.getAsJsonArray("invoiceLines"))
			lines += l.getAsJsonObject().get("value").getAsDouble();
		for (JsonElement v : invoice.getAsJsonArray("vatLines"))
			vat += v.getAsJsonObject().get("taxAmount").getAsDouble();
		return Math.abs(lines - invoice.get("totalValueNoVAT").getAsDouble()) < 0.01 && Math.abs(vat - invoice.get("totalTaxAmount").getAsDouble()) < 0.01
				&& Math.abs(lines + vat - invoice.get("totalValueIncludingVAT").getAsDouble()) < 0.01;
	}
}
