/*
 * Abstract callback that turns a status code and optional extras into a ConnectionOutcome for its
 * ServiceClient. Subclasses decide, through shouldReportError, whether a zero status is handled by
 * them, and receive every outcome through reportResult.
 */
package signin;

import android.app.PendingIntent;
import android.os.Bundle;

import java.util.Objects;

import connection.ConnectionOutcome;

abstract class ResultTask extends ClientCallback {
    final ServiceClient client;
    public final int statusCode;
    public final Bundle extras;

    protected ResultTask(ServiceClient googleApiClient, int statusCode, Bundle extras) {
        super(googleApiClient, Boolean.TRUE);
        Objects.requireNonNull(googleApiClient);
        this.client = googleApiClient;
        this.statusCode = statusCode;
        this.extras = extras;
    }



    protected abstract boolean shouldReportError();

    protected abstract void reportResult(ConnectionOutcome result);

    @Override
    protected final void onResult(Object o) {
        Boolean ready = (Boolean) o;
        // Zero status: if the subclass does not claim it, the client is moved to state 1 and a
        // fixed outcome code 8 is reported. Any other status is reported with its own code and,
        // when extras are present, the PendingIntent stored under "pendingIntent".
        if (this.statusCode == 0) {
            if (!this.shouldReportError()) {
                this.client.setState(1, null);
                this.reportResult(new ConnectionOutcome(8, null));
            }

        } else {
            this.client.setState(1, null);
            PendingIntent pendingIntent = this.extras != null ? (PendingIntent)this.extras.getParcelable("pendingIntent") : null;
            this.reportResult(new ConnectionOutcome(this.statusCode, pendingIntent));

        }
    }

}
