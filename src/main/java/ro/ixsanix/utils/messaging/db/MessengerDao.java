/*
 * Keeps timed messages in a messaging table, with statements prepared once in the constructor and
 * reused on every call. Inserts store an expiry time; reads and channel deletes match by channel
 * prefix, because a "%" is appended to a LIKE pattern. Reads skip rows whose expiry is not later
 * than the current time.
 */
package ro.ixsanix.utils.messaging.db;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

import unnamed.DaoBase;
import unnamed.DbConnection;
import unnamed.Message;

public class MessengerDao implements DaoBase {

    private PreparedStatement insertStatement;
    public PreparedStatement deleteAllStatement;
    private PreparedStatement selectStatement;
    private PreparedStatement deleteByChannelStatement;
    private PreparedStatement deleteByIdStatement;

    private DbConnection database;

    /**
     * Every statement is prepared here, so the connection must already be usable before the first
     * insert, read or delete.
     */
    public MessengerDao(DbConnection database) {
        this.database = database;
        buildPreparedStatements();
    }

    @Override
    public void buildPreparedStatements() {
        deleteAllStatement = database.prepareStatement("delete from messaging");
        // The pattern is built as channel + "%", so "chat" matches both "chat" and "chat.room";
        // any "%" or "_" inside channel also acts as a LIKE wildcard.
        deleteByChannelStatement = database.prepareStatement("delete from messaging where channel like ? ");
        deleteByIdStatement = database.prepareStatement("delete from messaging where id = ? ");
        insertStatement = database.prepareStatement("insert into messaging ( channel, text, datevalid ) values ( ?, ?, ? )");
        selectStatement = database.prepareStatement("select * from messaging where channel like ? and datevalid > ? ");
    }

    public final void insertMessage(String channel, String text, long datevalid) throws SQLException {
        insertStatement.setString(1, channel);
        insertStatement.setString(2, text);
        // datevalid is read as epoch milliseconds.
        insertStatement.setTimestamp(3, new Timestamp(datevalid));
        insertStatement.execute();
    }

    public final Vector<Message> getMessages(String channel) throws SQLException {
        Vector<Message> messages = new Vector<Message>();
        selectStatement.setString(1, channel + "%");
        // Only rows that expire strictly after this moment are returned; a row whose datevalid
        // equals now is excluded.
        selectStatement.setTimestamp(2, new Timestamp(System.currentTimeMillis()));
        ResultSet rs = selectStatement.executeQuery();
        while (rs.next()) {
            Message msg = new Message();
            msg.channel = rs.getString("channel");
            // The datevalid column is not copied into the Message.
            msg.id = rs.getInt("id");
            msg.text = rs.getString("text");
            messages.add(msg);
        }
        rs.close();
        return messages;
    }

    public final void deleteMessagesByChannel(String channel) throws SQLException {
        deleteByChannelStatement.setString(1, channel + "%");
        deleteByChannelStatement.execute();
    }

    public final void deleteMessage(int messageId) throws SQLException {
        deleteByIdStatement.setInt(1, messageId);
        deleteByIdStatement.execute();
    }

}
