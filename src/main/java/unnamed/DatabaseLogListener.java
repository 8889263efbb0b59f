package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Writes the errors that are logged to the error_log table.
 */
public class DatabaseLogListener implements LogErrorListener {
	@Override
	public void onError(Throwable t, String message) {
		StringWriter trace = new StringWriter();
		t.printStackTrace(new PrintWriter(trace));
		TransactionManager session = TransactionManager.create();
		try {
			PreparedStatement ps = session.getConnection().prepareStatement("insert into error_log (pc_name, message, stack_trace) values (?, ?, ?)");
			ps.setString(1, CommandLineArgs.pcName);
			ps.setString(2, message);
			ps.setString(3, trace.toString());
			ps.executeUpdate();
			session.commit();
		} catch (SQLException | IllegalStateException e) {
			// not through the Logger: it would come back here
			e.printStackTrace();
		} finally {
			session.release();
		}
	}
}
