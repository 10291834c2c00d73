/*
 * Implements countdown-day storage on the DAO session held by DatabaseManager. Writes and
 * single-row reads run synchronously on the caller's thread. listDecDays instead wraps its query
 * in an Observable that runs on the IO scheduler and delivers on the Android main thread.
 */
package data.repository.impl;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.pritedor.data.bean.ResponseBean;
import com.pritedor.data.dao.DaoSession;
import com.pritedor.data.dao.DecDayDao;
import com.pritedor.data.dao.bean.DecDay;
import com.pritedor.data.dao.local.DatabaseManager;

import java.util.ArrayList;
import java.util.List;

import data.repository.DecDayRepository;

public class DecDayRepositoryImpl implements DecDayRepository{
    private DaoSession daoSession;

    public DecDayRepositoryImpl() {
        daoSession = DatabaseManager.getInstance().getDaoSession();
    }

    @Override
    public void updateDecDay(DecDay decDay) {
        daoSession.getDecDayDao().update(decDay);
    }

    @Override
    public long insertDecDay(DecDay decDay) {
        // insertOrReplace overwrites a row that has the same key, so this also serves as an
        // upsert; it returns the row key.
        return daoSession.getDecDayDao().insertOrReplace(decDay);
    }

    @Override
    public DecDay getDecDay(Long decDayId) {
        // Matches on the id column, so at most one row fits; null when none does.
        return daoSession.getDecDayDao().queryBuilder().where(DecDayDao.Properties.id.eq(decDayId)).unique();
    }

    @Override
    public void deleteDecDay(Long decDayId) {
        daoSession.getDecDayDao().deleteByKey(decDayId);
    }

    @Override
    public Observable<ResponseBean<List<DecDay>>> listDecDays() {
        return Observable.create(new ObservableOnSubscribe<ResponseBean<List<DecDay>>>() {
            @Override
            public void subscribe(ObservableEmitter<ResponseBean<List<DecDay>>> e) throws Exception {
                // Copying into a fresh list means subscribers always get a non-null list, empty
                // when there are no labels.
                List<DecDay> decDayList = new ArrayList<>();
                List<DecDay> decDays = daoSession.getDecDayDao().queryBuilder()
                        .orderAsc(DecDayDao.Properties.orderNum)
                        .list();
                if (decDays != null) {
                    decDayList.addAll(decDays);
                }
                // Emits exactly one response with code 0 and the list ordered by orderNum, then
                // completes; an exception from the query reaches the subscriber through onError.
                e.onNext(new ResponseBean<List<DecDay>>(0, "", decDayList));
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }
}
