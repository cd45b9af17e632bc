package app.store.dao;

/**
 * Declares no methods; RatingDaoImpl holds the rating statements.
 */
public interface RatingDao {
}
