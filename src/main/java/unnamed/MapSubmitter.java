package unnamed;

import java.util.Map;

public final class MapSubmitter implements ResultCallback {
    private ReportType type;
    private TaskExecutor executor;

    public MapSubmitter(TaskExecutor executor, ReportType type) {
        this.executor = executor;
        this.type = type;
    }

    @Override
    public final void accept(Object o) {
        TaskExecutor taskExecutor = executor;
        Map map = (Map) o;
        ReportType type = this.type;
        Map map1 = map;
        TaskExecutor v = taskExecutor;
        ExportTask task = new ExportTask(v, map1, type);
        v.executor.submit(task);
    }
}
