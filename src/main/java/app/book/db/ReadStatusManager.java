/*
 * Keeps two usage counters as text rows of ActionConstantsBeanDao, under the fixed ids 1 and 2.
 * Each record call reads the current count and writes it back plus one through insertOrReplace.
 * Each limited check compares the stored count with its limit of 10. Nothing is cached and every
 * call goes straight to the DAO, so DatabaseManager's session must be open before any method runs.
 */
package app.book.db;

import com.xiaorichang.greendao.diarynotes.ActionConstantsBean;
import com.xiaorichang.greendao.diarynotes.ActionConstantsBeanDao;

/**
 * Counts the free uses a non-VIP user has of the ISBN scanner and of text recognition (OCR).
 * The counts live in the book database (table ActionConstants), so clearing the settings or
 * logging out does not reset them. Callers let a logged-in VIP past a reached limit.
 */
public class ReadStatusManager {
    /** Free ISBN scans for a non-VIP user. */
    public static final int FREE_SCAN_LIMIT = 10;
    /** Free text recognitions for a non-VIP user. */
    public static final int FREE_OCR_LIMIT = 10;

    /**
     * Row ids of the two counters. Changing them leaves counts already stored in rows nothing
     * reads, and counting starts again from 0.
     */
    private static final long SCAN_COUNT_ID = 1L;
    private static final long OCR_COUNT_ID = 2L;

    private static class Holder {
        static final ReadStatusManager INSTANCE = new ReadStatusManager();
    }

    public static ReadStatusManager getInstance() {
        return Holder.INSTANCE;
    }

    private ReadStatusManager() {
    }

    private ActionConstantsBeanDao dao() {
        return DatabaseManager.getInstance().getDaoSession().getActionConstantsBeanDao();
    }

    /**
     * A missing row, a null value or text that is not an integer all count as 0. A damaged row
     * therefore gives the full number of free uses again.
     */
    private int getCount(long id) {
        ActionConstantsBean bean = dao().load(id);
        if (bean == null || bean.getValue() == null) {
            return 0;
        }
        try {
            return Integer.parseInt(bean.getValue());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void increment(long id, String name) {
        // Reads, then writes. A stored count of 9 becomes "10", after which the limited check (10
        // >= 10) is true. The name is stored with the row, but the id alone decides which row is
        // replaced.
        dao().insertOrReplace(new ActionConstantsBean(id, name, String.valueOf(getCount(id) + 1)));
    }

    /** True once the free ISBN scans are used up. */
    public boolean isScanLimited() {
        return getCount(SCAN_COUNT_ID) >= FREE_SCAN_LIMIT;
    }

    /** The same check as isScanLimited, under the name MoreWindow uses. */
    public boolean isOverLimit() {
        return isScanLimited();
    }

    public void recordScan() {
        increment(SCAN_COUNT_ID, "scan_count");
    }

    /** True once the free text recognitions are used up. */
    public boolean isOcrLimited() {
        return getCount(OCR_COUNT_ID) >= FREE_OCR_LIMIT;
    }

    public void recordOcrUse() {
        increment(OCR_COUNT_ID, "ocr_count");
    }
}
