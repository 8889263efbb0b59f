package eu.privovia.export.main;

import eu.privovia.export.dao.FilterRule;
import eu.privovia.export.dao.PrivoviaFile;
import eu.privovia.export.dao.PrivoviaMicrosheet;
import eu.privovia.export.dao.PrivoviaNode;
import eu.privovia.export.dao.Microsheet_Query_Result;
import eu.privovia.export.dao.NodeFilter;
import eu.privovia.export.dao.SchemaBean;
import eu.privovia.export.dao.SearchBean;
import eu.privovia.export.dao.Users;
import eu.privovia.export.utils.Utils;
import eu.privovia.filetransfer.FileTransferStatusListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URISyntaxException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import unnamed.PrivoviaTcpProxy;
import unnamed.FileTransferLogger;

/**
 * Facade over the shared ExportGsonClient state. Call login, then connect, before any data method;
 * otherwise the static user is null and those methods throw NullPointerException.
 */
public class PrivoviaClient
{
	//- - - - - - - - - - SINGLETON - - - - - - - - - -
	private TcpProxyInterface proxyInterface;

	/**
	 * setProxyInterface only affects clients created by later login calls.
	 */
	private PrivoviaClient()
	{
		proxyInterface = new PrivoviaTcpProxy();
	}

	public void setProxyInterface(TcpProxyInterface p)
	{
		proxyInterface = p;
	}

	private boolean validateIp(String ip)
	{
		return ip.contains("tcp://");
	}

	private static PrivoviaClient instance = new PrivoviaClient();

	public synchronized static PrivoviaClient getInstance()
	{
		return instance;
	}
	//- - - - - - - - - - - - - - - - - - - - - - - - - -


	public static String getIpServer()
	{
		return ExportGsonClient.getServerIp();
	}

	/**
	 * Connects to the first schema whose owner email equals schemaOwner exactly (case-sensitive).
	 * Returns false when login fails or nothing matches.
	 */
	public Boolean loginAndConnect(final String ip, final String username, final String password, final String schemaOwner) throws URISyntaxException
	{
		final List<SchemaBean> schemas = login(ip, username, password);
		if (schemas != null)
		{
			for (SchemaBean s : schemas)
			{
				if (s.getOwner_email().equals(schemaOwner))
				{
					return connect(s);
				}
			}
		}
		return false;
	}

	/**
	 * @return list of SchemaBeans from which the user has to select the one he wants to export to
	 */
	public List<SchemaBean> login(final String ip, final String username, final String password)
	{
		List<SchemaBean> schemas = null;

		if (!validateIp(ip))
		{
			return null;
		}

		// Create a new instance of the ExportGsonClient
		ExportGsonClient.createInstance(ip, "login_server", "TestClient", proxyInterface);

		// Login and fetch the schemas for the user
		schemas = ExportGsonClient.getInstance().loginAndFetchSchemas(username, password);

		return schemas;
	}

	/**
	 * @param schema is the schema selected from the list returned by login
	 */
	public Boolean connect(SchemaBean schema) throws URISyntaxException
	{
		ExportGsonClient clientInstance = ExportGsonClient.getInstance();
		ExportGsonClient.schemaLongName = Utils.escapeForSchema(schema.getLongName());

		ExportGsonClient.serverIp = schema.getIp();
		Boolean result = false;
		String channelName = null;
		Integer channel = null;

		clientInstance.serverName = "rmi:channelManager";
		clientInstance.clientName = "rmi:TestClient";
		clientInstance.url = "tcp://" + schema.getIp() + ":" + schema.getPort();
		// Must run after url and the names change so the transport uses them.
		clientInstance.rebuildGSON("TestClient");

		ExportGsonClient.user = (Users) clientInstance.callRemote("getUserByLoginToken", "returnUser", ExportGsonClient.loginToken, ExportGsonClient.schemaLongName);

		// Open a channel
		if (ExportGsonClient.user != null)
		{
			channel = (Integer) clientInstance.callRemote("openChannel", "returnInteger", ExportGsonClient.user, ExportGsonClient.schemaLongName);
			if (channel != null)
			{
				result = true;
				channelName = Utils.buildChannelName(ExportGsonClient.user.getLogin_name(), channel, "server_");
				// The server and client channel names share the login name and channel and differ
				// only in prefix. rebuildGSON receives the client name without "rmi:".
				clientInstance.serverName = "rmi:" + channelName;

				channelName = Utils.buildChannelName(ExportGsonClient.user.getLogin_name(), channel, "client_");
				clientInstance.clientName = "rmi:" + channelName;
				clientInstance.url = "tcp://" + schema.getIp() + ":" + channel;
				clientInstance.rebuildGSON(channelName);

			}
		}

		return result;
	}

	public boolean connected()
	{
		String ip = ExportGsonClient.getServerIp();
		ExportGsonClient clientInstance = ExportGsonClient.getInstance();
		// With no user, no remote call is made and the result is false. A timed-out keepAlive
		// yields null, which also gives false.
		Boolean alive = ExportGsonClient.user == null ? null : (Boolean) clientInstance.callRemote("keepAlive", "returnBoolean", clientInstance.clientName, ExportGsonClient.user.getId());
		if (ip != null && Boolean.TRUE.equals(alive))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public Long savePrivoviaNode(Long parentId, String nodeName)
	{
		return ExportGsonClient.getInstance().exportNode(parentId, nodeName, false);
	}

	public Long savePrivoviaNode(Long parentId, String nodeName, Boolean overrideExisting)
	{
		// overrideExisting is forwarded as the transactionMode argument. Overloads without it pass
		// false. A null Boolean throws NullPointerException on unboxing.
		return ExportGsonClient.getInstance().exportNode(parentId, nodeName, overrideExisting);
	}

	public Boolean savePrivoviaDescription(Long nodeId, String description)
	{
		return ExportGsonClient.getInstance().exportDescription(nodeId, description, false);
	}

	public Boolean savePrivoviaDescription(Long nodeId, String description, Boolean overrideExisting)
	{
		return ExportGsonClient.getInstance().exportDescription(nodeId, description, overrideExisting);
	}

	public Boolean savePrivoviaTags(Long nodeId, Map<String, List<String>> tags, boolean overrideTagValues)
	{
		return ExportGsonClient.getInstance().exportTags(nodeId, tags, overrideTagValues, false);
	}

	public Boolean savePrivoviaTags(Long nodeId, Map<String, List<String>> tags, boolean overrideTagValues, boolean overrideExisting)
	{
		return ExportGsonClient.getInstance().exportTags(nodeId, tags, overrideTagValues, overrideExisting);
	}

	/**
	 * @param nodeId     to which microsheets should be added
	 * @param microsheet the microsheet data to be saved
	 */
	public Boolean savePrivoviaMicrosheet(Long nodeId, Map<String, List<Map<String, Object>>> microsheet, boolean override)
	{
		return ExportGsonClient.getInstance().exportMicrosheets(nodeId, microsheet, override, false);
	}

	public Boolean savePrivoviaMicrosheetValuesAsObject(Long nodeId, Map<String, List<Map<String, Object>>> microsheet, boolean override, Boolean overrideExisting)
	{
		return ExportGsonClient.getInstance().exportMicrosheets(nodeId, microsheet, override, overrideExisting);
	}

	public Boolean savePrivoviaMicrosheetValuesAsString(Long nodeId, Map<String, List<Map<String, String>>> microsheet, boolean override, Boolean overrideExisting)
	{
		ExportGsonClient clientInstance = ExportGsonClient.getInstance();
		// Uses the remote method that takes string cell values, unlike exportMicrosheets. A null
		// overrideExisting throws NullPointerException.
		return (Boolean) clientInstance.callRemote(
				"exportMemshareMicrosheets2",
				"returnBoolean",
				nodeId, microsheet, override, overrideExisting.booleanValue(), ExportGsonClient.user.getId(), ExportGsonClient.schemaLongName);
	}


	public Microsheet_Query_Result queryMicrosheet(Long microsheetId, List<Long> selectedNodeIds, Integer rowLimit, boolean orderedRows, List<FilterRule> filters)
	{
		ExportGsonClient clientInstance = ExportGsonClient.getInstance();
		return (Microsheet_Query_Result) clientInstance.callRemote(
				"queryMicrosheet",
				"returnMicrosheet_Query_Result",
				microsheetId, selectedNodeIds, rowLimit, orderedRows, filters, ExportGsonClient.user.getId(), ExportGsonClient.schemaLongName);
	}

	/**
	 * Saves a PrivoviaFile in database alongwith a link to a PrivoviaNode and queues the file for upload to the server
	 *
	 * @param privoviaNodeId is the PrivoviaNode to which the file needs to be linked
	 * @param file           is the File to be uploaded
	 * @param listener       is the listener to receive status from Server
	 * @return true if the file was saved and its upload was queued
	 * @throws FileNotFoundException if the file does not exist or is not a regular file
	 */
	public Boolean savePrivoviaFile(Long privoviaNodeId, File file, FileTransferStatusListener listener) throws FileNotFoundException
	{
		return ExportGsonClient.getInstance().uploadFile(file, privoviaNodeId, listener, false);
	}

	public Boolean savePrivoviaFile(Long privoviaNodeId, File file, FileTransferStatusListener listener, boolean override) throws FileNotFoundException
	{
		return ExportGsonClient.getInstance().uploadFile(file, privoviaNodeId, listener, override);
	}

	public Boolean savePrivoviaFile(Long privoviaNodeId, File file, FileTransferStatusListener listener, boolean override, String name) throws FileNotFoundException
	{
		return ExportGsonClient.getInstance().uploadFile(file, privoviaNodeId, listener, override, name);
	}

	public void downloadPrivoviaFile(PrivoviaFile privoviaFile, File pathToFile, FileTransferStatusListener listener) throws Exception
	{
		ExportGsonClient.downloadFile(privoviaFile, pathToFile, listener);
	}

	public List<PrivoviaNode> getChildrenNodes(Long nodeId, NodeFilter nodeFilter)
	{
		ExportGsonClient clientInstance = ExportGsonClient.getInstance();
		// Remote getters return null on timeout or when no result arrives.
		return (List<PrivoviaNode>) clientInstance.callRemote("getChildrenNodesAPI", "returnPrivoviaNodeList",
				nodeId, nodeFilter, ExportGsonClient.user.getId(), ExportGsonClient.schemaLongName);
	}

	public List<PrivoviaFile> getPrivoviaFiles(Long privoviaNodeId)
	{
		ExportGsonClient clientInstance = ExportGsonClient.getInstance();
		return (List<PrivoviaFile>) clientInstance.callRemote("getPrivoviaFilesAPI", "returnPrivoviaFileList",
				privoviaNodeId, ExportGsonClient.user.getId(), ExportGsonClient.schemaLongName);

	}

	public List<PrivoviaMicrosheet> getMicrosheetsForNodes(final List<Long> nodeIds, final boolean includeValues)
	{
		ExportGsonClient clientInstance = ExportGsonClient.getInstance();
		return (List<PrivoviaMicrosheet>) clientInstance.callRemote("getMicrosheetsForNodesAPI", "returnPrivoviaMicrosheetList",
				nodeIds, includeValues, ExportGsonClient.user.getId(), ExportGsonClient.schemaLongName);
	}

	public List<Long> searchNodes(final SearchBean searchBean)
	{
		ExportGsonClient clientInstance = ExportGsonClient.getInstance();
		return (List<Long>) clientInstance.callRemote("searchNodes", "returnLongList",
				searchBean, ExportGsonClient.user.getId(), ExportGsonClient.schemaLongName);
	}

	/**
	 * Get the id of the row referenced in a microsheet of a parent.
	 *
	 * @param parentId           The id of the parent.
	 * @param microsheetName     The name of the microsheet that contains the value we're looking for.
	 * @param columnInMicrosheet The column name in the microsheet that represents the value we're looking for.
	 * @param referencedAs       The value that the parent references that microsheet column as. For example, in the microsheet "department", a field is called "head_of_department"
	 *                           and this method is called with columnInMicrosheet = "head_of_department" and referencedAs set to a head's name. The method will then
	 *                           find the row in department whose head_of_department equals that name.
	 * @return the id of the matching row, or null if the microsheet or the row is not found
	 */
	public Long getReferencedColumnId(Long parentId, String microsheetName, String columnInMicrosheet, String referencedAs)
	{
		// The sheet name is matched case-insensitively, and the first match wins. A null list from
		// the server throws NullPointerException here.
		List<PrivoviaMicrosheet> microsheets = getMicrosheetsForNodes(Collections.singletonList(parentId), false);
		Long sheetId = null;
		for (PrivoviaMicrosheet microsheet : microsheets)
		{
			if (microsheetName.equalsIgnoreCase(microsheet.getName()))
			{
				sheetId = microsheet.getId();
				break;
			}
		}

		if (sheetId == null)
		{
			// Sheet not found in parent.
			return null;
		}

		// Queries only the parent's rows, with no row limit or filters.
		Microsheet_Query_Result queryResult = queryMicrosheet(sheetId, Collections.singletonList(parentId), null, false, null);

		List<String> cols = queryResult.getColumns();
		// Column names are matched case-sensitively.
		int compareIndex = cols.indexOf(columnInMicrosheet);
		int idIndex = cols.indexOf("id");

		if (compareIndex == -1) throw new IllegalStateException("Cannot find column \"" + columnInMicrosheet + "\" in microsheet \"" + microsheetName + "\"");
		if (idIndex == -1) throw new IllegalStateException("Cannot find column \"id\" in microsheet \"" + microsheetName + "\"");

		Long id = null;

		for (Object[] row : queryResult.getValues())
		{
			// Every row up to the match must have a numeric id, or this throws. The cell is
			// compared as text: a null cell becomes "null", and an id of 42 or 42.0 becomes 42L.
			String val = String.valueOf(row[compareIndex]);
			Object idVal = row[idIndex];
			if (idVal instanceof Number)
				idVal = ((Number) idVal).longValue();
			else throw new IllegalStateException("Expected column id to be of type Number");

			if (referencedAs.equalsIgnoreCase(val))
			{
				// Found it.
				id = (Long) idVal;
				break;
			}
		}

		return id;

	}


	/**
	 * Returns a new listener on every call.
	 */
	public static FileTransferStatusListener buildFileTransferListener()
	{
		return new FileTransferLogger();
	}
}
