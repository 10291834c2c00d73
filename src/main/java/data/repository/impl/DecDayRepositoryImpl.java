package data.repository.impl;

import c.a.b0;
import c.a.d0;
import c.a.e0;

import com.pritedor.data.bean.ResponseBean;
import com.pritedor.data.dao.DaoSession;
import com.pritedor.data.dao.DecDayDao;
import com.pritedor.data.dao.bean.DecDay;
import com.pritedor.data.dao.local.DatabaseManager;

import java.util.ArrayList;
import java.util.List;

import data.repository.DecDayRepository;

/**
 * Countdown days kept in the local database through the shared DaoSession.
 */
public class DecDayRepositoryImpl implements DecDayRepository{
    private DaoSession daoSession;

    /**
     * The session comes from the DatabaseManager singleton, so the database must be ready before
     * construction.
     */
    public DecDayRepositoryImpl() {
        daoSession = DatabaseManager.getInstance().getDaoSession();
    }

    @Override
    public void updateDecDay(DecDay decDay) {
        daoSession.getDecDayDao().n(decDay);
    }

    @Override
    public long insertDecDay(DecDay decDay) {
        return daoSession.getDecDayDao().i(decDay);
    }

    @Override
    public DecDay getDecDay(Long decDayId) {
        return daoSession.getDecDayDao().p().a(DecDayDao.Properties.id.a(decDayId)).n();
    }

    @Override
    public void deleteDecDay(Long decDayId) {
        daoSession.getDecDayDao().c(decDayId);
    }

    @Override
    public b0<ResponseBean<List<DecDay>>> listDecDays() {
        // The query runs inside the stream body, so nothing touches the database until
        // subscription.
        return b0.a(new e0<ResponseBean<List<DecDay>>>() {
            @Override
            public void a(d0<ResponseBean<List<DecDay>>> e) throws Exception {
                List<DecDay> decDayList = new ArrayList<>();
                List<DecDay> decDays = daoSession.getDecDayDao().p()
                        .a(DecDayDao.Properties.orderNum)
                        .g();
                // A null query result becomes an empty list, so subscribers always get a non-null
                // list with code 0.
                if (decDays != null) {
                    decDayList.addAll(decDays);
                }
                e.onNext(new ResponseBean<List<DecDay>>(0, "", decDayList));
                e.onComplete();
            }
        }).c(c.a.e1.b_2.b()).a(c.a.s0.d.a_2.a());

    }
}
