// Half-shortened name of androidx.room.EntityInsertionAdapter: b is createQuery, d bind, e insert; hands on to it.
package g.r;

import androidx.sqlite.db.SupportSQLiteStatement;

import g.t.a.f.FrameworkSQLiteStatement;

public abstract class EntityInsertionAdapter<T> extends androidx.room.EntityInsertionAdapter<T> {
    public EntityInsertionAdapter(androidx.room.RoomDatabase database) {
        super(database);
    }

    public abstract String b();

    public abstract void d(FrameworkSQLiteStatement statement, T entity);

    public final void e(T entity) {
        insert(entity);
    }

    @Override
    protected String createQuery() {
        return b();
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, T entity) {
        d(FrameworkSQLiteStatement.of(statement), entity);
    }
}
