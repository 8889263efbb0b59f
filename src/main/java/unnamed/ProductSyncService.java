package unnamed;

import static unnamed.TransactionManager.prepare;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ro.ixsanix.nomenclatura.ProductSyncResourceType;
import ro.ixsanix.nomenclatura.db.ProductSyncBean;

/**
 * The codes (or UUIDs) a remote system, named by its alias, gives the local resources: one code per resource and one resource per code.
 */
public class ProductSyncService {
	private static ProductSyncService instance;

	public static synchronized ProductSyncService getInstance() {
		if (instance == null)
			instance = new ProductSyncService();
		return instance;
	}

	public void clearExternalCodes(String alias, List<String> resourceTypes) {
		try (PreparedStatement ps = prepare("delete from product_sync where alias = ? and resource_type = any(?)")) {
			ps.setString(1, alias);
			ps.setArray(2, ps.getConnection().createArrayOf("varchar", resourceTypes.toArray()));
			ps.execute();
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * @param filter null or ALL: every mapping
	 * @return for each code, its local resource (null when none is mapped to it)
	 */
	public Map<String, ProductSyncBean> fetchResources(String alias, ProductSyncResourceType type, List<String> codes, List<String> filter) {
		Map<String, ProductSyncBean> beans = new LinkedHashMap<>();
		for (String code : codes)
			beans.put(code, new ProductSyncBean(code, null));
		try (PreparedStatement ps = prepare("select remote_resource, local_resource from product_sync where alias = ? and resource_type = ? and remote_resource = any(?)")) {
			ps.setString(1, alias);
			ps.setString(2, type.name());
			ps.setArray(3, ps.getConnection().createArrayOf("varchar", codes.toArray()));
			ResultSet rs = ps.executeQuery();
			while (rs.next())
				beans.put(rs.getString(1), new ProductSyncBean(rs.getString(1), rs.getInt(2)));
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
		return beans;
	}

	/**
	 * @return the remote code of the local resource, or null
	 */
	public String getRemoteUUID(String alias, ProductSyncResourceType type, int localResource) {
		try (PreparedStatement ps = prepare("select remote_resource from product_sync where alias = ? and resource_type = ? and local_resource = ?")) {
			ps.setString(1, alias);
			ps.setString(2, type.name());
			ps.setInt(3, localResource);
			ResultSet rs = ps.executeQuery();
			return rs.next() ? rs.getString(1) : null;
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Maps the local resource to the remote code, replacing what either was mapped to; a null code only removes the local's mapping.
	 */
	public void saveRemoteUUID(String alias, ProductSyncResourceType type, int localResource, String remoteResource, String details) {
		try (PreparedStatement del = prepare("delete from product_sync where alias = ? and resource_type = ? and (local_resource = ? or remote_resource = ?)");
				PreparedStatement ins = prepare("insert into product_sync (alias, resource_type, local_resource, remote_resource, details) values (?, ?, ?, ?, ?)")) {
			del.setString(1, alias);
			del.setString(2, type.name());
			del.setInt(3, localResource);
			del.setString(4, remoteResource);
			del.execute();
			if (remoteResource == null)
				return;
			ins.setString(1, alias);
			ins.setString(2, type.name());
			ins.setInt(3, localResource);
			ins.setString(4, remoteResource);
			ins.setString(5, details);
			ins.execute();
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}
}
