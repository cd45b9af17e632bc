package app.store.dao;

import androidx.lifecycle.LiveData;

import app.store.entity.DrawingInfo;

import java.util.List;

/**
 * Queries of the drawingInfo table; DrawingInfoDaoImpl holds this table's statements.
 */
@SuppressWarnings("unused")
public interface DrawingInfoDao {
    /** Published drawings of a gallery tab: 1 newest first ("recently"), 2 most downloaded first ("hot"). */
    LiveData<List<DrawingInfo>> queryByCategory(int category);

    LiveData<List<DrawingInfo>> queryById(String id);

    /** The latest updateTime stored, 0 when the table is empty. */
    long lastTimestamp();

    void insertDrawings(List<DrawingInfo> drawings);

    void insert(List<DrawingInfo> drawings);

    void deleteDrawings(List<String> ids);

    void deleteDrawingInfos(List<DrawingInfo> drawings);
}
