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
        Map data = this.data;
        NodeData node = new NodeData();

        String s = (String) data.get("node_title");
        String s1 = (String) data.get("node_description");

        node.title = s;
        node.description = s1;

        NodeData node1 = node;
        NodeExportService.getInstance();
        Long l = NodeExportService.createNode(node1, type);

        Vector vector;
        if ((vector = (Vector) data.get("node_files")) != null && l != null) {
            for (String fileName : (Vector<String>) vector) {
                File file;
                if ((file = new File(fileName)).exists() && file.isFile()) {
                    FileTransferStatusListener listener = PrivoviaClient.buildFileTransferListener();
                    NodeExportService.getInstance();
                    NodeExportService.uploadFile(l, file, listener);
                }
            }
        }

        return "ok";
    }
}
