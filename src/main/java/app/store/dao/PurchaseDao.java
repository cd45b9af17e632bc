package app.store.dao;

import app.store.entity.Purchase;

import java.util.List;

/**
 * The purchases queries; PurchaseDaoImpl holds the statements.
 */
@SuppressWarnings("unused")
public interface PurchaseDao {
    List<Purchase> getAllPurchases();

    void deletePurchase(String orderId);
}
