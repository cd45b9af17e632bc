// Half-shortened name of androidx.room.RoomDatabase (members as g.r.j_2).
package g.r;

public abstract class RoomDatabase extends j_2 {
}
