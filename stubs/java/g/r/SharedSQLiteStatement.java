// Half-shortened name of androidx.room.SharedSQLiteStatement (members as g.r.o).
package g.r;

public abstract class SharedSQLiteStatement extends o {
    public SharedSQLiteStatement(j_2 database) {
        super(database);
    }
}
