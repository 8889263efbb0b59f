package unnamed;

import java.sql.SQLException;

import ro.prinezo.utils.noarch.Logger;

/**
 * Runs a piece of database work in the calling thread's transaction, then ends it.
 */
public class TaskRunner {
	public interface Task {
		void run() throws SQLException;
	}

	/**
	 * Runs a read; nothing is committed.
	 */
	public static void runQuery(Task task) {
		execute(task, false);
	}

	/**
	 * Runs the task and commits it; on an error it is rolled back.
	 */
	public static void run(Task task) {
		execute(task, true);
	}

	private static void execute(Task task, boolean commit) {
		TransactionManager tm = TransactionManager.getInstance();
		try {
			task.run();
			if (commit)
				tm.commit();
		} catch (SQLException e) {
			Logger.logException(TaskRunner.class.getName(), e);
		} finally {
			tm.release();
		}
	}
}
