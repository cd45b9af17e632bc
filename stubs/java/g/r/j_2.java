// Shortened name of androidx.room.RoomDatabase: b assertNotMainThread, c beginTransaction, l setTransactionSuccessful,
// g endTransaction; compileStatement gives the statement as g.t.a.f.FrameworkSQLiteStatement. Nested a is
// RoomDatabase.Builder (c fallbackToDestructiveMigration, b build).
package g.r;

import androidx.room.RoomDatabase;

import g.t.a.f.FrameworkSQLiteStatement;

public abstract class j_2 extends RoomDatabase {

    public void b() {
        assertNotMainThread();
    }

    public void c() {
        beginTransaction();
    }

    public void l() {
        setTransactionSuccessful();
    }

    public void g() {
        endTransaction();
    }

    @Override
    public FrameworkSQLiteStatement compileStatement(String sql) {
        return FrameworkSQLiteStatement.of(super.compileStatement(sql));
    }

    public static final class a {
        public final RoomDatabase.Builder<?> builder;

        public a(RoomDatabase.Builder<?> builder) {
            this.builder = builder;
        }

        public a c() {
            builder.fallbackToDestructiveMigration();
            return this;
        }

        public RoomDatabase b() {
            return builder.build();
        }
    }
}
