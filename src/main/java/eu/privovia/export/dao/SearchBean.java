package eu.privovia.export.dao;

/** A search for the nodes whose name or description holds the text. */
public class SearchBean
{
	private String text;

	public SearchBean(String text)
	{
		this.text = text;
	}

	public String getText()
	{
		return text;
	}
}
