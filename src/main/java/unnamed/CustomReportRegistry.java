/*
 * Finds report definitions by walking the reports folder, and builds a report's rows by rendering
 * its SQL template and running the result on the thread's connection. getReportDefs sets the
 * template name and subfolder on each definition it returns. queryReport needs exactly those two
 * fields to find the template, which it resolves against the same root.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import freemarker.template.Configuration;
import freemarker.template.TemplateException;

import ro.ixsanix.restaurant.base.reports.customreports.ColumnDef;
import ro.ixsanix.restaurant.base.reports.customreports.ReportDef;
import ro.prinezo.utils.noarch.FileUtils;
import ro.prinezo.utils.noarch.Logger;

/**
 * The custom reports of conf/reports: each X.json (a ReportDef) runs the SQL of the FreeMarker template X.sql
 * next to it, in which ${from} and ${to} are the period, 'yyyy-MM-dd HH:mm:ss'.
 */
public class CustomReportRegistry {
	private static final File reportsRoot = new File(FileUtils.getCurrentDirAsFile(), "conf" + File.separator + "reports");
	private static CustomReportRegistry instance;

	public static synchronized CustomReportRegistry getInstance() {
		if(instance == null)
			instance = new CustomReportRegistry();
		return instance;
	}

	public Vector<ReportDef> getReportDefs() {
		Vector<ReportDef> defs = new Vector<>();
		addReportDefs(reportsRoot, "", defs);
		return defs;
	}

	private static void addReportDefs(File dir, String relativePath, Vector<ReportDef> defs) {
		File[] files = dir.listFiles();
		if(files == null)
			return;
		// Sorting makes the definitions, and the subfolders, follow file-name order, since
		// listFiles gives no set order.
		Arrays.sort(files);
		for(File f : files) {
			if(f.isDirectory()) {
				// The relative path gains a trailing slash at each level, so a/b/x.json gets a/b/,
				// which is later put in front of its template name x.sql.
				addReportDefs(f, relativePath + f.getName() + "/", defs);
			} else if(f.getName().endsWith(".json")) {
				ReportDef def = XmlParser.read(f.getPath(), ReportDef.class);
				// A null result is skipped, so that file yields no definition.
				if(def != null) {
					def.setSqlTemplateFilename(f.getName().replaceAll("\\.json$", ".sql"));
					def.setRelativePathToReportsRoot(relativePath);
					defs.add(def);
				}
			}
		}
	}

	/**
	 * @param criteria FilterKeys.DATE_FROM / DATE_TO
	 * @param params more values for the template
	 * @return the rows, each an array with the values of the report's columns
	 */
	public List queryReport(ReportDef def, Hashtable criteria, HashMap params) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Copying params leaves the caller's map unchanged, and from and to overwrite any params
		// of the same name.
		HashMap model = new HashMap(params);
		model.put("from", format.format((Date) criteria.get(FilterKeys.DATE_FROM)));
		model.put("to", format.format((Date) criteria.get(FilterKeys.DATE_TO)));
		Vector rows = new Vector();
		try {
			Configuration cfg = new Configuration(Configuration.VERSION_2_3_32);
			cfg.setDirectoryForTemplateLoading(reportsRoot);
			StringWriter sql = new StringWriter();
			cfg.getTemplate(def.getRelativePathToReportsRoot() + def.getSqlTemplateFilename()).process(model, sql);
			try (PreparedStatement ps = TransactionManager.getInstance().getConnection().prepareStatement(sql.toString())) {
				ResultSet rs = ps.executeQuery();
				List<ColumnDef> columns = def.getColumns();
				while(rs.next()) {
					Object[] row = new Object[columns.size()];
					for(int i = 0; i < row.length; i++)
						row[i] = rs.getObject(columns.get(i).getName());
					rows.add(row);
				}
			}
		} catch (IOException | TemplateException | SQLException e) {
			// Any template, I/O or SQL error is logged, and the rows gathered so far are returned,
			// possibly none.
			Logger.logException(this, e);
		}
		return rows;
	}
}
