import com.google.code.gsonrmi.Parameter;
import com.google.code.gsonrmi.annotations.RMI;
import com.google.code.gsonrmi.serializer.ExceptionSerializer;
import com.google.code.gsonrmi.serializer.ParameterSerializer;
import com.google.code.gsonrmi.transport.Transport;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import eu.privovia.export.dao.Login_Token;
import eu.privovia.export.dao.NodeFilter;
import eu.privovia.export.dao.PrivoviaFile;
import eu.privovia.export.dao.PrivoviaNode;
import eu.privovia.export.dao.SchemaBean;
import eu.privovia.export.dao.SearchBean;
import eu.privovia.export.dao.Users;
import eu.privovia.export.utils.Enums;
import eu.privovia.export.utils.Utils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the Privovia (Memshare) export server and its file-transfer server, on the gsonrmi stand-in.
 * - "login_server" and "channelManager" on PORT: getLoginByNamePass (null for a wrong name or password),
 *   getAllSchemaForUser (one schema per user, owned by OWNER_EMAIL, on 127.0.0.1:PORT), getUserByLoginToken,
 *   openChannel (a new transport on a free port, whose number is the channel, serving "server_<login>_<channel>").
 * - a channel: keepAlive, exportMemshareNode2 (the child of that name, made when missing), exportMemshareDescription2,
 *   exportMemshareFile2 (a file record), getChildrenNodesAPI, getPrivoviaFilesAPI, searchNodes (name or description).
 * - files on FILE_PORT: PUT /schema/sha1 keeps the content of a recorded file when its SHA-1 matches; GET serves it.
 * Nodes and files are kept in memory, one tree for all schemas.
 * Start: java -cp target/classes:gson-2.10.1.jar stubs/privovia-server/PrivoviaServer.java PORT FILE_PORT LOGIN:PASSWORD:OWNER_EMAIL...
 */
public class PrivoviaServer {
	private static final Gson gson = new GsonBuilder().registerTypeAdapter(Exception.class, new ExceptionSerializer())
			.registerTypeAdapter(Parameter.class, new ParameterSerializer()).create();
	private final int port;
	private final Map<String, String[]> accounts = new ConcurrentHashMap<>();
	private final Map<String, String> tokens = new ConcurrentHashMap<>();
	private final Map<Long, PrivoviaNode> nodes = new ConcurrentHashMap<>();
	private final List<PrivoviaFile> files = new CopyOnWriteArrayList<>();
	private final Map<String, byte[]> contents = new ConcurrentHashMap<>();
	private final AtomicLong ids = new AtomicLong();

	PrivoviaServer(int port) {
		this.port = port;
	}

	public static void main(String[] args) throws Exception {
		PrivoviaServer server = new PrivoviaServer(Integer.parseInt(args[0]));
		for (int i = 2; i < args.length; i++)
			server.accounts.put(args[i].split(":")[0], (args[i] + ":" + (i - 1)).split(":"));
		Transport transport = new Transport(gson);
		transport.register("login_server", server.new LoginServer());
		transport.register("channelManager", server.new ChannelManager());
		transport.listen(server.port);
		HttpServer http = HttpServer.create(new InetSocketAddress(Integer.parseInt(args[1])), 0);
		http.createContext("/", server::transferFile);
		http.start();
		System.out.println("PrivoviaServer listening on " + server.port + ", files on " + args[1]);
	}

	private void transferFile(HttpExchange exchange) throws IOException {
		String[] path = exchange.getRequestURI().getPath().split("/");
		String key = path[1] + "/" + path[2];
		byte[] body = null;
		int status = 404;
		if (exchange.getRequestMethod().equals("PUT")) {
			byte[] content = exchange.getRequestBody().readAllBytes();
			boolean recorded = files.stream().anyMatch(f -> f.getChecksum().equals(path[2]));
			if (recorded && sha1(content).equals(path[2])) {
				contents.put(key, content);
				status = 200;
			} else if (recorded) {
				status = 400;
			}
		} else if ((body = contents.get(key)) != null) {
			status = 200;
		}
		exchange.sendResponseHeaders(status, body == null ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			if (body != null)
				out.write(body);
		}
	}

	private static String sha1(byte[] content) {
		try {
			return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-1").digest(content));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private String[] account(Login_Token token) {
		String login = token == null ? null : tokens.get(token.getToken());
		return login == null ? null : accounts.get(login);
	}

	public class LoginServer {
		@RMI
		public Login_Token getLoginByNamePass(String login, String password) {
			String[] account = accounts.get(login);
			if (account == null || !account[1].equals(password))
				return null;
			String token = UUID.randomUUID().toString();
			tokens.put(token, login);
			return new Login_Token(token);
		}

		@RMI
		public List<SchemaBean> getAllSchemaForUser(Login_Token token) {
			String[] account = account(token);
			List<SchemaBean> schemas = new ArrayList<>();
			if (account != null)
				schemas.add(new SchemaBean("Schema " + account[2], account[2], "127.0.0.1", port));
			return schemas;
		}
	}

	public class ChannelManager {
		@RMI
		public Users getUserByLoginToken(Login_Token token, String schema) {
			String[] account = account(token);
			return account == null ? null : new Users(Long.parseLong(account[3]), account[0]);
		}

		@RMI
		public Integer openChannel(Users user, String schema) throws IOException {
			Transport channel = new Transport(gson);
			int number = channel.listen(0);
			channel.register(Utils.buildChannelName(user.getLogin_name(), number, "server_"), new Channel());
			return number;
		}
	}

	public class Channel {
		@RMI
		public Boolean keepAlive(String clientName, Long userId) {
			return true;
		}

		@RMI
		public synchronized Long exportMemshareNode2(Long parentId, String name, boolean transactionMode, Long userId, String schema) {
			for (PrivoviaNode node : nodes.values())
				if (node.getName().equals(name) && (parentId == null ? node.getParentId() == null : parentId.equals(node.getParentId())))
					return node.getId();
			PrivoviaNode node = new PrivoviaNode(ids.incrementAndGet(), parentId, name);
			nodes.put(node.getId(), node);
			return node.getId();
		}

		@RMI
		public Boolean exportMemshareDescription2(Long nodeId, String description, boolean transactionMode, Long userId, String schema) {
			PrivoviaNode node = nodes.get(nodeId);
			if (node != null)
				node.setDescription(description);
			return node != null;
		}

		@RMI
		public Boolean exportMemshareFile2(Long nodeId, String name, String sha1, Long size, Enums.FileUsage usage, boolean transactionMode, Long userId,
				String schema) {
			if (!nodes.containsKey(nodeId))
				return false;
			files.add(new PrivoviaFile(nodeId, name, sha1, size));
			return true;
		}

		@RMI
		public List<PrivoviaNode> getChildrenNodesAPI(Long nodeId, NodeFilter filter, Long userId, String schema) {
			List<PrivoviaNode> children = new ArrayList<>();
			for (PrivoviaNode node : nodes.values())
				if (nodeId == null ? node.getParentId() == null : nodeId.equals(node.getParentId()))
					children.add(node);
			return children;
		}

		@RMI
		public List<PrivoviaFile> getPrivoviaFilesAPI(Long nodeId, Long userId, String schema) {
			List<PrivoviaFile> found = new ArrayList<>();
			for (PrivoviaFile file : files)
				if (file.getNodeId().equals(nodeId))
					found.add(file);
			return found;
		}

		@RMI
		public List<Long> searchNodes(SearchBean search, Long userId, String schema) {
			List<Long> found = new ArrayList<>();
			for (PrivoviaNode node : nodes.values())
				if (node.getName().contains(search.getText()) || node.getDescription() != null && node.getDescription().contains(search.getText()))
					found.add(node.getId());
			return found;
		}
	}
}
