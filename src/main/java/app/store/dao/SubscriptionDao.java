/*
 * Declares no queries. SubscriptionDaoImpl implements it with its own statements.
 */
package app.store.dao;

public interface SubscriptionDao {
}
