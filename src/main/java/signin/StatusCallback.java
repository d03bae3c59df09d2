/*
 * Completes a ResultSource when a PendingCall reports its Status. When status.h() is true, the
 * finished result is fetched, passed through the Converter and set as the result. Otherwise
 * StatusErrors turns the status into an error instead.
 */
package signin;

import com.google.android.gms.common.api.Status;

import java.util.concurrent.TimeUnit;

import api.CallResult;
import api.PendingCall;
import tasks.ResultSource;

final class StatusCallback implements PendingCall.StatusListener{
    final PendingCall request;
    final ResultSource responseHandler;
    final Conversions.Converter converter;
    final StatusHook fallback;

    StatusCallback(PendingCall request, ResultSource responseHandler, Conversions.Converter converter, StatusHook fallback) {
        this.request = request;
        this.responseHandler = responseHandler;
        this.converter = converter;
        this.fallback = fallback;
    }
    @Override
    public final void onComplete(Status status) {
        if (status.h()) {
            // A zero timeout suffices because the call has already completed by the time this
            // listener runs.
            CallResult result = this.request.await(0L, TimeUnit.MILLISECONDS);
            responseHandler.setResult(converter.convert(result));
        } else {
            responseHandler.setError(StatusErrors.toException(status));
        }

    }
}
