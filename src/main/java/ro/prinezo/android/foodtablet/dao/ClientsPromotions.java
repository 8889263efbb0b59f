/*
 * Empty class tagged with the table name clients_promotions; it maps no columns.
 */
package ro.prinezo.android.foodtablet.dao;

import unnamed.TableName;

@TableName(name = "clients_promotions")
public class ClientsPromotions {
}
