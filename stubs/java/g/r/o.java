// Shortened name of androidx.room.SharedSQLiteStatement, with Room's behaviour: b is createQuery, a() acquire,
// c(stmt) release; fields c (the shared statement, mStmt) and a (its in-use lock, mLock) are read by callers.
package g.r;

import g.t.a.f.f_2;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class o {
    public final AtomicBoolean a = new AtomicBoolean(false);
    public final j_2 database;
    public volatile f_2 c;

    public o(j_2 database) {
        this.database = database;
    }

    public abstract String b();

    public f_2 a() {
        database.assertNotMainThread();
        if (a.compareAndSet(false, true)) {
            if (c == null) {
                c = database.compileStatement(b());
            }
            return c;
        }
        return database.compileStatement(b());
    }

    public void c(f_2 statement) {
        if (statement == c) {
            a.set(false);
        }
    }
}
