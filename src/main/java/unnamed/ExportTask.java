/*
 * Creates one exported node from a map of values and then uploads that node's files, running as a
 * Callable. It takes the title and description strings from the map and has NodeExportService
 * create the node for the stored ReportType.
 */
package unnamed;

import eu.privovia.export.main.PrivoviaClient;
import eu.privovia.filetransfer.FileTransferStatusListener;

import java.io.File;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.Callable;

final class ExportTask implements Callable {
    private Map data;
    private ReportType type;

    ExportTask(TaskExecutor executor, Map data, ReportType type) {
        this.data = data;
        this.type = type;
    }

    @Override
    public final Object call() {
        NodeData node = new NodeData();

        node.title = (String) data.get("node_title");
        node.description = (String) data.get("node_description");

        NodeExportService.getInstance();
        Long nodeId = NodeExportService.createNode(node, type);

        Vector<String> fileNames;
        // Uploads happen only when the map holds a node_files vector and createNode returned an
        // id. Paths that do not exist or are not regular files are skipped silently, and each
        // upload gets its own new listener.
        if ((fileNames = (Vector<String>) data.get("node_files")) != null && nodeId != null) {
            for (String fileName : fileNames) {
                File file;
                if ((file = new File(fileName)).exists() && file.isFile()) {
                    FileTransferStatusListener listener = PrivoviaClient.buildFileTransferListener();
                    NodeExportService.getInstance();
                    NodeExportService.uploadFile(nodeId, file, listener);
                }
            }
        }

        // "ok" is returned whether or not the node was created or any file was uploaded.
        return "ok";
    }
}
