package eu.privovia.export.dao;

import java.util.List;

/** The rows of a microsheet query, one value per column. */
public class Microsheet_Query_Result
{
	private List<String> columns;
	private List<Object[]> values;

	public List<String> getColumns()
	{
		return columns;
	}

	public List<Object[]> getValues()
	{
		return values;
	}
}
