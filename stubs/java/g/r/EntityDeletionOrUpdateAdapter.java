// Half-shortened name of androidx.room.EntityDeletionOrUpdateAdapter: b is createQuery, d bind, e handle; hands on.
package g.r;

import androidx.sqlite.db.SupportSQLiteStatement;

import g.t.a.f.FrameworkSQLiteStatement;

public abstract class EntityDeletionOrUpdateAdapter<T> extends androidx.room.EntityDeletionOrUpdateAdapter<T> {
    public EntityDeletionOrUpdateAdapter(androidx.room.RoomDatabase database) {
        super(database);
    }

    public abstract String b();

    public abstract void d(FrameworkSQLiteStatement statement, T entity);

    public final int e(T entity) {
        return handle(entity);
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
