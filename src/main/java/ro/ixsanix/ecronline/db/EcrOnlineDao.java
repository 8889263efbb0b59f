/*
 * Data access object for the ecr_online_bons table: the constructor stores the connection and
 * prepares the insert, select and max statements, which callers bind and execute through public
 * fields.
 */
package ro.ixsanix.ecronline.db;

import java.sql.PreparedStatement;

import unnamed.DaoBase;
import unnamed.DbConnection;

public class EcrOnlineDao implements DaoBase {
    private DbConnection database;

    public EcrOnlineDao(DbConnection database) {
        this.database = database;

        buildPreparedStatements();
    }

    /**
     * The constructor assigns these by calling buildPreparedStatements.
     */
    public PreparedStatement insertBonStatement;
    public PreparedStatement selectBonStatement;
    public PreparedStatement selectMaxBonStatement;

    @Override
    public void buildPreparedStatements() {
        insertBonStatement = database.prepareStatement("insert into ecr_online_bons ( bon ) values ( ? )");
        selectBonStatement = database.prepareStatement("select * from ecr_online_bons where bon = ?");
        // On an empty table, max(bon) returns one row holding SQL NULL.
        selectMaxBonStatement = database.prepareStatement("select max(bon) from ecr_online_bons");

    }
}
