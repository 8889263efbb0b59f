package unnamed;

import eu.privovia.export.main.PrivoviaClient;
import eu.privovia.filetransfer.FileTransferStatusListener;

import java.io.File;
import java.io.FileNotFoundException;

import ro.prinezo.utils.noarch.Logger;

/**
 * Exports events to Privovia as nodes: levelOneTitle / levelTwoTitle / the title of the report type / the event's
 * title, with its description and files.
 */
public class NodeExportService {
	private static final NodeExportService instance = new NodeExportService();

	public static NodeExportService getInstance() {
		return instance;
	}

	/**
	 * @return the node made (or found) for the event, or null when it could not be saved
	 */
	public static Long createNode(NodeData node, ReportType type) {
		PrivoviaClient client = PrivoviaClient.getInstance();
		Long id = client.savePrivoviaNode(client.savePrivoviaNode(unnamed.PrivoviaClient.levelTwoNode, type.title), node.title);
		if (id != null && node.description != null)
			client.savePrivoviaDescription(id, node.description);
		return id;
	}

	/** Links the file to the node and queues its upload. */
	public static void uploadFile(Long nodeId, File file, FileTransferStatusListener listener) {
		try {
			PrivoviaClient.getInstance().savePrivoviaFile(nodeId, file, listener);
		} catch (FileNotFoundException e) {
			Logger.logException(NodeExportService.class, e);
		}
	}
}
