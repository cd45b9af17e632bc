package app.store.dao;

/**
 * Declares no methods; PurchaseDaoImpl holds the purchases statements.
 */
@SuppressWarnings("unused")
public interface PurchaseDao {
}
