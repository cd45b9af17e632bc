/*
 * Declares an abstract Room database type with abstract getters for the drawing-info and rating
 * DAOs and a public static instance field.
 */
package com.dorrinia.photomessage.room.database;

import androidx.room.RoomDatabase;

import app.store.dao.DrawingInfoDao;
import app.store.dao.RatingDao;

public abstract class DrawingDatabase extends RoomDatabase {
    public static DrawingDatabase instance;

    public abstract DrawingInfoDao drawingDao();

    public abstract RatingDao ratingDao();
}
