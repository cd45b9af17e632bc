/*
 * Builds both Room databases and writes them into the static instance fields, so DAOs taken from
 * those fields use these new instances. A drawing row is inserted, read back, deleted and counted
 * again through the generated DAO and its callables. Then one purchase is inserted and counted
 * with raw SQL. Every database call runs through offMain, because a Room database built without
 * allowMainThreadQueries throws when queried on the main thread.
 */
package com.dorrinia.photomessage.room.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomSQLiteQuery;

import app.store.dao.DeleteDrawingInfosCallable;
import app.store.dao.DrawingInfoDaoImpl;
import app.store.dao.PurchaseDaoImpl;
import app.store.dao.QueryDrawingInfosCallable;
import app.store.entity.DrawingInfo;
import app.store.entity.Purchase;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabasesTest {

    /**
     * Runs work on a new single thread and blocks until it finishes. get() rethrows any failure
     * wrapped in an ExecutionException, which fails the test, and the finally block shuts the
     * executor down even then.
     */
    private static <T> T offMain(Callable<T> work) throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            return executor.submit(work).get();
        } finally {
            executor.shutdown();
        }
    }

    @Test
    public void bothDatabasesOpenAndStoreRows() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // fallbackToDestructiveMigration lets Room drop and recreate the tables if a file with an
        // older schema is already on disk.
        DrawingDatabase.instance = (DrawingDatabase) Room.databaseBuilder(context, DrawingDatabase.class, "drawingInfo.db").fallbackToDestructiveMigration().build();
        IabDatabase.instance = (IabDatabase) Room.databaseBuilder(context, IabDatabase.class, "iabInfo.db").fallbackToDestructiveMigration().build();
        // These checks confirm that the Room-generated implementations were built, not just the
        // abstract classes.
        assertTrue(DrawingDatabase.instance instanceof DrawingDatabase_Impl);
        assertTrue(IabDatabase.instance instanceof IabDatabase_Impl);

        DrawingInfoDaoImpl drawings = (DrawingInfoDaoImpl) DrawingDatabase.instance.drawingDao();
        List<DrawingInfo> read = offMain(() -> {
            // From the assertions below, the fourth argument becomes destination ("u/d1") and the
            // seventh becomes publish (false).
            drawings.__insertionAdapterOfDrawingInfo.insert(new DrawingInfo("d1", 1L, 2L, "u/d1", 3L, 4L, false, "link", 5L));
            return new QueryDrawingInfosCallable(drawings, RoomSQLiteQuery.acquire("SELECT * FROM drawingInfo", 0)).call();
        });
        assertEquals(1, read.size());
        assertEquals("u/d1", read.get(0).destination);
        assertEquals(false, read.get(0).publish);

        int left = offMain(() -> {
            // Deleting by the id "d1" removes the only row, so the query that follows returns 0
            // rows.
            new DeleteDrawingInfosCallable(drawings, Collections.singletonList("d1")).call();
            return new QueryDrawingInfosCallable(drawings, RoomSQLiteQuery.acquire("SELECT * FROM drawingInfo", 0)).call().size();
        });
        assertEquals(0, left);

        PurchaseDaoImpl purchases = (PurchaseDaoImpl) IabDatabase.instance.purchaseDao();
        long count = offMain(() -> {
            purchases.insertionAdapter.e(new Purchase("o1", "p", "sku", "t"));
            // The count is read with raw SQL through compileStatement, not a DAO query, and must
            // be exactly the one purchase inserted above.
            return IabDatabase.instance.compileStatement("SELECT COUNT(*) FROM purchases").simpleQueryForLong();
        });
        assertEquals(1L, count);
    }
}
