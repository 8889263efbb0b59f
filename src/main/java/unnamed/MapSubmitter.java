/*
 * Turns each accepted map into an ExportTask for the configured ReportType and submits it through
 * the executor's executor field.
 */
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
        // Input that is not a Map fails here with ClassCastException, before any task is built.
        Map map = (Map) o;
        ExportTask task = new ExportTask(executor, map, type);
        executor.executor.submit(task);
    }
}
