/*
 * Writes a span context into a carrier as one X-Cloud-Trace-Context header. Method a passes each
 * argument, with its name, to m_2.o before use. It then builds the value as the string from
 * spanContext.b().e(), a slash, the long from bytesToLong(spanContext.a()) formatted by d_2.d, and
 * ";o=" followed by 1 or 0 taken from spanContext.c().d(). The result goes to the supplied setter.
 */
package app.tracing;

import B2.q_2;
import B2.r_2;
import B2.v_2;
import B2.x_2;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

import D2.a_2;
import n2.m_2;

import r2.d_2;

final class CloudTracePropagator extends a_2 {
  private static final String TRACE_CONTEXT_HEADER_NAME = "X-Cloud-Trace-Context";
  static final List headerNames = Collections.singletonList(TRACE_CONTEXT_HEADER_NAME);
  static final v_2 traceOptions = v_2.a().b(true).a();
  static final v_2 defaultOptions = v_2.b;
  private static final x_2 invalidSpanContext = x_2.b().b();
  static final int version = 3;

  CloudTracePropagator() {}

  // Reads the first 8 bytes of the span id as a big-endian long.
  private static long bytesToLong(r_2 spanId) {
    // The buffer holds exactly eight bytes, and getLong(0) reads from index 0 regardless of where
    // put left the position.
    ByteBuffer byteBuffer = ByteBuffer.allocate(8);
    byteBuffer.put(spanId.e());
    return byteBuffer.getLong(0);
  }

  @Override
  public void a(q_2 spanContext, Object carrier, a_2.c_2 setter) {
    m_2.o(spanContext, "spanContext");
    m_2.o(setter, "setter");
    m_2.o(carrier, "carrier");
    StringBuilder sb = new StringBuilder();
    sb.append(spanContext.b().e());
    sb.append('/');
    sb.append(d_2.d(bytesToLong(spanContext.a())));
    sb.append(";o=");
    // The option flag becomes "1" when spanContext.c().d() is true and "0" otherwise.
    sb.append(spanContext.c().d() ? "1" : "0");
    setter.put(carrier, TRACE_CONTEXT_HEADER_NAME, sb.toString());
  }
}
