/*
 * Runs a thread that reads SQL lines from standard input on a connection of its own and prints
 * each result: either the rows, with columns joined by " | ", or the update count.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * A SQL console on standard input (setting startDBShell): each line is run, its rows printed.
 */
public class DbShell extends Thread {
	private final DbConfig config;

	public DbShell(DbConfig config) {
		super("DbShell");
		// As a daemon thread, it never keeps the program from exiting.
		setDaemon(true);
		this.config = config;
	}

	@Override
	public void run() {
		try (Connection c = config.connect(); BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
			String line;
			System.out.print("sql> ");
			while((line = in.readLine()) != null) {
				try (Statement st = c.createStatement()) {
					if(st.execute(line)) {
						ResultSet rs = st.getResultSet();
						int n = rs.getMetaData().getColumnCount();
						while(rs.next()) {
							StringBuilder row = new StringBuilder();
							for(int i = 1; i <= n; i++)
								row.append(i > 1 ? " | " : "").append(rs.getString(i));
							System.out.println(row);
						}
					} else {
						System.out.println(st.getUpdateCount() + " randuri");
					}
				} catch (SQLException e) {
					// A failing statement prints its message, and the loop goes on to the next
					// line.
					System.out.println(e.getMessage());
				}
				System.out.print("sql> ");
			}
		} catch (SQLException | IOException e) {
			// Failing to connect or to read input ends the shell.
			e.printStackTrace();
		}
	}
}
