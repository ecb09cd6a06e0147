/*
 * Reduces three Integer statuses from an RxJava three-source combine to one Boolean: true only
 * when the first is above zero and either of the others is too.
 */
package app.common;

import io.reactivex.functions.Function3;

public final class ConnectivityCombiner<T1, T2, T3, R> implements Function3 {

  public static final ConnectivityCombiner INSTANCE = new ConnectivityCombiner<>();

  @Override
  public Object apply(Object connected, Object suggestion, Object added) {
    Integer isConnected = (Integer) connected;
    Integer statusSuggestion = (Integer) suggestion;
    Integer statusAdded = (Integer) added;
    // connected and at least one suggested or added network
    return (statusSuggestion.intValue() > 0 || statusAdded.intValue() > 0) && isConnected.intValue() > 0;
  }
}
