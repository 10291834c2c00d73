/*
 * Carries a to-do's repeat settings as plain public fields with no checks, so every reader must
 * undo the minus-one storage itself.
 */
package com.pritedor.data.bean;

import java.util.List;

/**
 * A repeat rule, stored as JSON in MemoTodo.repeatRule. type 0 day / 1 week / 2 month; num and
 * repeatTimes are stored minus one; weekCheckList 0 = Monday..6 = Sunday; monthCheckList holds
 * zero-based days, 31 = the last day; dates are "yyyy年MM月dd日"; endDateType 0 never / 1 until
 * endDate / 2 after repeatTimes + 1 times; monthType 1 = by the days of monthCheckList.
 */
public class RepeatRule {
    /**
     * Example: a rule for every 3 weeks is stored as type 1 with num 2.
     */
    public int num;
    public int type;
    public List<Integer> weekCheckList;
    public int monthType;
    public List<Integer> monthCheckList;
    public String startDate;
    public String endDate;
    public int endDateType;
    /**
     * With endDateType 2 and repeatTimes 4, the rule stops after 5 occurrences.
     */
    public int repeatTimes;
}
