/*
 * Contract for countdown-day labels: one reactive listing plus synchronous insert, update, lookup
 * and delete by id.
 */
package data.repository;

import io.reactivex.Observable;

import com.pritedor.data.bean.ResponseBean;
import com.pritedor.data.dao.bean.DecDay;

import java.util.List;

/**
 * 倒数日标签
 */

public interface DecDayRepository {
    Observable<ResponseBean<List<DecDay>>> listDecDays();

    /**
     * 添加一个标签
     */
    long insertDecDay(DecDay decDay);

    /**
     * 修改一个标签
     */
    void updateDecDay(DecDay decDay);

    /**
     * 获取一个标签
     */
    DecDay getDecDay(Long decDayId);


    /**
     * 删除标签
     */
    void deleteDecDay(Long decDayId);
}
