/*
 * A converter whose convert ignores the CallResult and always returns null.
 */
package signin;

import api.CallResult;

final class NullConverter implements Conversions.Converter {
    @Override
    public final Object convert(CallResult result) {
        return null;
    }


}
