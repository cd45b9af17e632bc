// Shortened name of androidx.sqlite.db.framework.FrameworkSQLiteStatement: g is the statement it hands on to
// (mDelegate), a() is executeUpdateDelete().
package g.t.a.f;

import androidx.sqlite.db.SupportSQLiteStatement;

public class f_2 implements SupportSQLiteStatement {
    public final SupportSQLiteStatement g;

    /**
     * Wraps any SupportSQLiteStatement in this stub, unlike the real class, whose constructor
     * takes an android.database.sqlite.SQLiteStatement.
     */
    public f_2(SupportSQLiteStatement delegate) {
        this.g = delegate;
    }

    public int a() {
        return g.executeUpdateDelete();
    }

    @Override
    public void execute() {
        g.execute();
    }

    @Override
    public int executeUpdateDelete() {
        return g.executeUpdateDelete();
    }

    @Override
    public long executeInsert() {
        return g.executeInsert();
    }

    @Override
    public long simpleQueryForLong() {
        return g.simpleQueryForLong();
    }

    @Override
    public String simpleQueryForString() {
        return g.simpleQueryForString();
    }

    @Override
    public void bindNull(int index) {
        g.bindNull(index);
    }

    @Override
    public void bindLong(int index, long value) {
        g.bindLong(index, value);
    }

    @Override
    public void bindDouble(int index, double value) {
        g.bindDouble(index, value);
    }

    @Override
    public void bindString(int index, String value) {
        g.bindString(index, value);
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        g.bindBlob(index, value);
    }

    @Override
    public void clearBindings() {
        g.clearBindings();
    }

    @Override
    public void close() throws java.io.IOException {
        g.close();
    }
}
