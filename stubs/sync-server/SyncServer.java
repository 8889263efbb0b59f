import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the remote side of the three sync jobs, serving back what it is sent:
 * - SAP by RPSS: GET /sap/products/{store} serves the batch last PUT there (products, prices, barcodes, categories);
 *   GET /sap/lots serves the lot codes last PUT there; POST /sap/sales takes a sales batch, GET /sap/sales lists them.
 * - DeverTop catalog: POST /devertop/{alias}/rawmaterials and /devertop/{alias}/catalog answer the ids with a UUID
 *   for each object without one (the same UUID for the same local id); POST /devertop/{alias}/stocks takes stock
 *   quantities and answers {} (no errors); GET on each lists what was posted.
 * - DeverTop orders: POST /devertop/{alias}/orders queues an order; GET /devertop/{alias}/orders serves the queue
 *   ({count, orders}); GET /devertop/{alias}/orders/{orderUUID}/feedback answers "ok" and takes the order off the queue.
 * Start: java -cp gson-2.10.1.jar stubs/sync-server/SyncServer.java [PORT]   (PORT defaults to 8089)
 */
public class SyncServer {
	private static final Gson gson = new Gson();
	private final Map<String, JsonElement> stored = new ConcurrentHashMap<>();
	private final Map<String, JsonArray> received = new ConcurrentHashMap<>();
	private final Map<String, String> uuids = new ConcurrentHashMap<>();

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		SyncServer state = new SyncServer();
		server.createContext("/", state::handle);
		server.start();
		System.out.println("SyncServer listening on " + port);
	}

	private synchronized void handle(HttpExchange ex) throws IOException {
		String[] p = ex.getRequestURI().getPath().substring(1).split("/");
		String method = ex.getRequestMethod();
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String key = String.join("/", p);
		String reply;
		if (p[0].equals("sap") && (p[1].equals("products") || p[1].equals("lots"))) {
			if (!method.equals("GET"))
				stored.put(key, JsonParser.parseString(body));
			reply = String.valueOf(stored.getOrDefault(key, p[1].equals("lots") ? new JsonArray() : new JsonObject()));
		} else if (p.length == 3 && p[2].equals("orders") && method.equals("POST")) {
			received(key).add(JsonParser.parseString(body));
			reply = "{}";
		} else if (p.length == 3 && p[2].equals("orders")) {
			JsonObject list = new JsonObject();
			list.addProperty("count", received(key).size());
			list.add("orders", received(key));
			reply = list.toString();
		} else if (p.length == 5 && p[4].equals("feedback")) {
			JsonArray queue = received(p[0] + "/" + p[1] + "/orders");
			for (int i = queue.size() - 1; i >= 0; i--) {
				if (p[3].equals(queue.get(i).getAsJsonObject().get("orderUUID").getAsString()))
					queue.remove(i);
			}
			received(key).add(p[3]);
			reply = "ok";
		} else if (method.equals("POST")) {
			JsonElement sent = JsonParser.parseString(body);
			received(key).add(sent);
			reply = key.endsWith("rawmaterials") ? rawMaterials(p[1], sent.getAsJsonObject()) : key.endsWith("catalog") ? catalog(p[1], sent.getAsJsonObject())
					: key.endsWith("sales") ? "{\"status\":\"ok\"}" : "{}";
		} else {
			reply = received(key).toString();
		}
		byte[] out = reply.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(200, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	private JsonArray received(String key) {
		return received.computeIfAbsent(key, k -> new JsonArray());
	}

	/** the UUID of the object: its own, else the one given before to its local id, else a new one */
	private String uuid(String alias, String kind, JsonObject o, String field) {
		String k = alias + "/" + kind + "/" + o.get("erpLocalId").getAsInt();
		if (o.has(field) && !o.get(field).isJsonNull())
			uuids.put(k, o.get(field).getAsString());
		return uuids.computeIfAbsent(k, x -> UUID.randomUUID().toString());
	}

	private static JsonObject ids(JsonObject o, String field, String uuid) {
		JsonObject r = new JsonObject();
		r.add("erpLocalId", o.get("erpLocalId"));
		r.addProperty(field, uuid);
		return r;
	}

	private String rawMaterials(String alias, JsonObject sent) {
		JsonArray list = new JsonArray();
		for (JsonElement e : sent.getAsJsonArray("rawMaterialBeanList"))
			list.add(ids(e.getAsJsonObject(), "remoteUUID", uuid(alias, "rawmaterial", e.getAsJsonObject(), "remoteUUID")));
		JsonObject r = new JsonObject();
		r.add("rawMaterialBeanList", list);
		return r.toString();
	}

	private String catalog(String alias, JsonObject sent) {
		JsonObject catalog = sent.getAsJsonObject("catalog");
		JsonObject c = ids(catalog, "uuid", uuid(alias, "catalog", catalog, "uuid"));
		c.addProperty("topLevelNodeUUID", uuid(alias, "tln", catalog, "topLevelNodeUUID"));
		JsonArray categories = new JsonArray();
		for (JsonElement e : sent.getAsJsonArray("categories")) {
			JsonObject category = ids(e.getAsJsonObject(), "uuid", uuid(alias, "category", e.getAsJsonObject(), "uuid"));
			JsonArray items = new JsonArray();
			for (JsonElement i : e.getAsJsonObject().getAsJsonArray("items"))
				items.add(ids(i.getAsJsonObject(), "uuid", uuid(alias, "product", i.getAsJsonObject(), "uuid")));
			category.add("items", items);
			categories.add(category);
		}
		JsonObject r = new JsonObject();
		r.add("catalog", c);
		r.add("categories", categories);
		return gson.toJson(r);
	}
}
