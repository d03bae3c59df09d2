/*
 * Same as EmptyListFunction but through DayAdapter.emptyDayList; reload uses it for timestamps of
 * ten characters or fewer.
 */
package calendar;

import java.util.function.Function;

public final class SecondEmptyListFunction implements Function {

    @Override
    public final Object apply(Object obj) {
        return DayAdapter.emptyDayList((String) obj);
    }
}
