/*
 * Stores three countdown days through DecDayRepositoryImpl and reads them back through the Rx list
 * stream. It then moves one day to a new date and order and deletes another, checking the order,
 * content and absence of rows after each step.
 */
package data.repository;

import com.pritedor.data.bean.ResponseBean;
import com.pritedor.data.dao.bean.DecDay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import data.repository.impl.DecDayRepositoryImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Countdown days: add, list by orderNum through the Rx stream, update, delete. */
@RunWith(RobolectricTestRunner.class)
public class DecDayRepositoryTest {

    @Test
    public void addListUpdateDelete() throws Exception {
        DecDayRepository repository = new DecDayRepositoryImpl();
        // The ids returned by insertDecDay are kept so that getDecDay and deleteDecDay can address
        // the same rows later.
        long exam = repository.insertDecDay(new DecDay(null, "考试", "期末", "#FF0000", null, 0, "2025-06-30", 0, 0, 0, 2));
        long trip = repository.insertDecDay(new DecDay(null, "", null, null, null, 1, "2025-02-01", 1, 0, 0, 0));
        repository.insertDecDay(new DecDay(null, "生日", null, null, null, 0, "2025-03-15", 2, 1, 0, 1));

        ResponseBean<List<DecDay>> listed = RxWait.first(repository.listDecDays());
        assertEquals(0, listed.getCode());
        List<DecDay> days = listed.getData();
        assertEquals(3, days.size());
        // The expected order trip, birthday, exam matches the last constructor values 0, 1, 2. The
        // empty title also comes back as an empty string, not null.
        assertEquals("", days.get(0).getTitle());
        assertEquals("生日", days.get(1).getTitle());
        assertEquals("考试", days.get(2).getTitle());

        DecDay changed = repository.getDecDay(exam);
        changed.setTargetDate("2025-07-01");
        // -1 ranks this day ahead of the birthday's 1, so once the trip is deleted it is listed
        // first.
        changed.setOrderNum(-1);
        repository.updateDecDay(changed);
        repository.deleteDecDay(trip);

        days = RxWait.first(repository.listDecDays()).getData();
        assertEquals(2, days.size());
        assertEquals("2025-07-01", days.get(0).getTargetDate());
        // A deleted id reads back as null rather than throwing.
        assertNull(repository.getDecDay(trip));
    }
}
