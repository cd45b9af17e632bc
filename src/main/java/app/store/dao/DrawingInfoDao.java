package app.store.dao;

/**
 * Declares no methods; DrawingInfoDaoImpl holds this table's statements.
 */
@SuppressWarnings("unused")
public interface DrawingInfoDao {
}
