/*
 * Returns a new empty list for any key, letting DayAdapter.reload start note lists through
 * computeIfAbsent.
 */
package calendar;

import java.util.function.Function;

public final class EmptyListFunction implements Function {

    @Override
    public final Object apply(Object obj) {
        return DayAdapter.emptyMonthList((String) obj);
    }
}
