/*
 * Abstract converter that turns a Play services Result into a value of type T.
 */
package app.mapping;

import com.google.android.gms.common.api.Result;

public abstract class ResultConverter<T> {

    public abstract T convert(Result result);
}
