/*
 * Hands out a new CloudTracePropagator, which is package-private, typed only as a_2.
 */
package app.tracing;

import D2.a_2;

public abstract class CloudTracePropagators {

  public static a_2 create() {
    return new CloudTracePropagator();
  }
}
