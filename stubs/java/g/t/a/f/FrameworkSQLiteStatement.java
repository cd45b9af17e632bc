// Half-shortened name of androidx.sqlite.db.framework.FrameworkSQLiteStatement (members as g.t.a.f.f_2).
package g.t.a.f;

import androidx.sqlite.db.SupportSQLiteStatement;

public class FrameworkSQLiteStatement extends f_2 {
    public FrameworkSQLiteStatement(SupportSQLiteStatement delegate) {
        super(delegate);
    }

    /** The statement itself when it already is one, else a new one handing on to it. */
    public static FrameworkSQLiteStatement of(SupportSQLiteStatement statement) {
        return statement instanceof FrameworkSQLiteStatement ? (FrameworkSQLiteStatement) statement
                : new FrameworkSQLiteStatement(statement);
    }
}
