package eu.privovia.export.dao;

/** A condition on the children of a node. */
public class NodeFilter
{
}
