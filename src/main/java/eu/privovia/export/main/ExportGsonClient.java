/*
 * Turns one-way RPC messages into blocking calls. callRemote sends a Call that carries a fresh
 * session and the name of a callback, then waits on that session until the matching @RMI return
 * method stores the result and notifies it, or until the wait times out. Login state lives in
 * static fields that all calls share. loginAndFetchSchemas sets the token, and
 * PrivoviaClient.connect later sets user and schemaLongName; the export methods send the user id
 * and schema name with every call. A file upload first records the file's metadata remotely and
 * only then queues the byte transfer.
 */
package eu.privovia.export.main;

import com.google.code.gsonrmi.RpcError;
import com.google.code.gsonrmi.annotations.RMI;
import com.google.code.gsonrmi.annotations.Session;
import com.google.code.gsonrmi.transport.Route;
import com.google.code.gsonrmi.transport.rmi.Call;

import eu.privovia.export.dao.Login_Token;
import eu.privovia.export.dao.PrivoviaFile;
import eu.privovia.export.dao.PrivoviaMicrosheet;
import eu.privovia.export.dao.PrivoviaNode;
import eu.privovia.export.dao.Microsheet_Query_Result;
import eu.privovia.export.dao.SchemaBean;
import eu.privovia.export.dao.Users;
import eu.privovia.export.utils.Enums;
import eu.privovia.export.utils.Utils;
import eu.privovia.filetransfer.FileTransferClient;
import eu.privovia.filetransfer.FileTransferJob;
import eu.privovia.filetransfer.FileTransferStatusListener;
import ro.ixsanix.restaurant.logic.exports.GSONSession;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.InvocationTargetException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ExportGsonClient extends GSONEntity
{
	/**
	 * Holds a single client; each successful createInstance call replaces it.
	 */
	private static ExportGsonClient instance = null;

	static Login_Token loginToken;
	static Users user = null;
	static String schemaLongName = null;
	static String serverIp = null;

	private ExportGsonClient(String url, String serverName, String clientName, Integer port, TcpProxyInterface tcpProxyInterface) throws InvocationTargetException, URISyntaxException
	{
		super(url, serverName, clientName, port, tcpProxyInterface);
	}

	/**
	 * Construction failures are printed rather than thrown, so this returns whatever instance held
	 * before: null on a first failed call.
	 */
	static ExportGsonClient createInstance(String url, String serverName, String clientName, TcpProxyInterface tcpProxyInterface)
	{
		try
		{
			System.out.println("Starting connection to worker on ip: " + url);
			instance = new ExportGsonClient(url, serverName, clientName, null, tcpProxyInterface);
		} catch (InvocationTargetException | URISyntaxException e)
		{
			e.printStackTrace();
		}

		return instance;
	}

	protected synchronized static ExportGsonClient getInstance()
	{
		return instance;
	}

	protected String getSchemaLongName()
	{
		return schemaLongName;
	}

	static String getServerIp()
	{
		return serverIp;
	}

	final List<SchemaBean> loginAndFetchSchemas(String username, String password)
	{
		// A failed login, a timeout or a remote error all surface here as null, because callRemote
		// returns null in each of those cases.
		loginToken = getLoginToken(username, password);
		if (loginToken == null)
		{
			System.out.println("LOGIN TOKEN IS NULL");
			return null;
		}
		System.out.println("LOGIN TOKEN OK");
		// Uses getInstance rather than this; both refer to the same object once createInstance has
		// stored it.
		return getInstance().getSchemaForUser();
	}

	final boolean uploadFile(File file, Long privoviaNodeId, FileTransferStatusListener listener, Boolean transactionMode) throws FileNotFoundException
	{
		return uploadFile(file, privoviaNodeId, listener, transactionMode, null);
	}

	final boolean uploadFile(File file, Long privoviaNodeId, FileTransferStatusListener listener, Boolean transactionMode, String name) throws FileNotFoundException
	{
		// Missing paths and directories both take the FileNotFoundException branch.
		if (file.exists() && file.isFile())
		{
			// The SHA-1 checksum identifies the file in the remote record and in the transfer job;
			// downloadFile later looks files up by the same stored checksum.
			String hash = Utils.getSha1Checksum(file);
			Long size = file.length();
			System.out.println("Checksum: " + hash);
			// Boolean.TRUE.equals treats a null reply (timeout or error) as failure, so no
			// transfer is queued without a saved record.
			boolean ok = Boolean.TRUE.equals(savePrivoviaFile(privoviaNodeId, name == null ? file.getName() : name, hash, size, Enums.FileUsage.Attach, transactionMode));
			if (ok)
			{
				// addJob only queues the transfer, so true means queued, not uploaded; progress is
				// reported to the listener.
				FileTransferClient.getInstance().addJob(
						new FileTransferJob(
								FileTransferJob.CommandType.UPLOAD_TO_SERVER,
								file.getPath(),
								schemaLongName,
								listener,
								hash));
				return true;
			}
			return false;
		}
		else
		{
			throw new FileNotFoundException();
		}
	}


	static void downloadFile(PrivoviaFile privoviaFile, File path, FileTransferStatusListener listener) throws Exception
	{
		String checksum = privoviaFile.getChecksum();
		// A null or empty checksum is rejected before any job is queued, since the checksum is
		// what names the file on the server.
		if (checksum == null || checksum.equals(""))
		{
			throw new Exception("Invalid checksum for PrivoviaFile.");
		}

		FileTransferClient.getInstance().addJob(
				new FileTransferJob(
						FileTransferJob.CommandType.DOWNLOAD_FROM_SERVER,
						path.getAbsolutePath(),
						schemaLongName,
						listener,
						checksum));
	}

	private Login_Token getLoginToken(String username, String password)
	{
		return (Login_Token) callRemote("getLoginByNamePass", "returnLoginToken", username, password);
	}

	private List<SchemaBean> getSchemaForUser()
	{
		return (List<SchemaBean>) callRemote("getAllSchemaForUser", "returnSchemaList", loginToken);
	}

	final Long exportNode(Long parentId, String nodeName, boolean transactionMode)
	{
		// user must already be set by a successful connect, or user.getId() throws a
		// NullPointerException before anything is sent.
		return (Long) callRemote("exportMemshareNode2", "returnLong", parentId, nodeName, transactionMode, user.getId(), schemaLongName);
	}

	final Boolean exportDescription(Long nodeId, String descr, boolean transactionMode)
	{
		return (Boolean) callRemote("exportMemshareDescription2", "returnBoolean", nodeId, descr, transactionMode, user.getId(), schemaLongName);
	}

	final Boolean exportTags(Long nodeId, Map<String, List<String>> tags, boolean resetTag, boolean transactionMode)
	{
		return (Boolean) callRemote("exportMemshareTags2", "returnBoolean", nodeId, tags, resetTag, transactionMode, user.getId(), schemaLongName);
	}

	final Boolean exportMicrosheets(Long nodeId, Map<String, List<Map<String, Object>>> microsheets, boolean overrideValues, boolean transactionMode)
	{
		return (Boolean) callRemote("exportMemshareMicrosheets3", "returnBoolean", nodeId, microsheets, overrideValues, transactionMode, user.getId(), schemaLongName);
	}

	private Boolean savePrivoviaFile(Long contextId, String name, String hash, Long size, Enums.FileUsage fileUsage, boolean transactionMode)
	{
		return (Boolean) callRemote("exportMemshareFile2", "returnBoolean", contextId, name, hash, size, fileUsage, transactionMode, user.getId(), schemaLongName);
	}

	@RMI
	public void returnLoginToken(Login_Token token, @Session GSONSession session, RpcError error)
	{
		processResult(token, session);
	}

	@RMI
	public void returnSchemaList(List<SchemaBean> list, @Session GSONSession session, RpcError error)
	{
		processResult(list, session);
	}

	@RMI
	public void returnPrivoviaNodeList(List<PrivoviaNode> list, @Session GSONSession session, RpcError error)
	{
		processResult(list, session);
	}

	@RMI
	public void returnPrivoviaMicrosheetList(List<PrivoviaMicrosheet> list, @Session GSONSession session, RpcError error)
	{
		processResult(list, session);
	}

	@RMI
	public void returnMicrosheet_Query_Result(Microsheet_Query_Result result, @Session GSONSession session, RpcError error)
	{
		processResult(result, session);
	}

	@RMI
	public void returnPrivoviaFileList(List<PrivoviaFile> list, @Session GSONSession session, RpcError error)
	{
		processResult(list, session);
	}

	@RMI
	public void returnBoolean(Boolean bool, @Session GSONSession session, RpcError error)
	{
		processResult(bool, session);
	}

	@RMI
	public void returnUser(Users user, @Session GSONSession session, RpcError error)
	{
		processResult(user, session);
	}

	@RMI
	public void returnInteger(Integer integer, @Session GSONSession session, RpcError error)
	{
		processResult(integer, session);
	}

	@RMI
	public void returnLong(Long longVal, @Session GSONSession session, RpcError error)
	{
		processResult(longVal, session);
	}

	@RMI
	public void returnLongList(List<Long> list, @Session GSONSession session, RpcError error)
	{
		processResult(list, session);
	}

	/**
	 * Only a non-null result is stored, so a null reply leaves the session empty and callRemote
	 * returns null.
	 */
	private void processResult(Object result, GSONSession session)
	{
		if (result != null)
		{
			session.setResult(result);
		}
		// notify must be called while holding the session monitor, the same lock callRemote waits
		// on.
		synchronized (session)
		{
			session.notify();
		}
	}

	final Object callRemote(String methodName, String callbackName, Object... params)
	{
		Object result = null;
		try
		{
			GSONSession session = new GSONSession();

			// The route's first hop is the transport url; the server name gets a random UUID
			// fragment appended for each call.
			Route r = new Route(new URI[]{
					new URI(url),
					new URI(serverName + "#" + UUID.randomUUID())});
			URI u = new URI(clientName);
			// The callback names one of the @RMI return methods on this client, and the session
			// travels with the call so the reply can find its waiter.
			Call call = new Call(r, methodName, params).callback(u, callbackName).session(session);

			// send happens inside the lock, so a fast reply cannot notify before wait starts; the
			// callback blocks until wait releases the monitor.
			synchronized (session)
			{
				call.send(transport);
				// Returns after notify or after 120000 ms (two minutes); a timeout is not reported
				// separately and simply leaves the result null.
				session.wait(120000L);
			}

			// The result is taken when present or when no error was recorded; an error with no
			// result yields null.
			if (session.getResult() != null || session.getRpcError() == null)
			{
				result = session.getResult();
			}

		} catch (Exception e)
		{
			// Any exception is printed and null is returned, so callers see every failure as a
			// null result.
			e.printStackTrace();
		}

		return result;
	}
}
