package eu.privovia.export.dao;

/** A condition on the rows of a microsheet query. */
public class FilterRule
{
}
