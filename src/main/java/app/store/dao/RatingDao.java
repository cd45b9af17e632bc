package app.store.dao;

import app.store.entity.Rating;

/**
 * Queries of the rating table; RatingDaoImpl holds the rating statements.
 */
public interface RatingDao {
    Rating getRating(String id);

    void insert(Rating rating);

    void update(Rating rating);
}
