/*
 * Result holder with three nested kinds, Loading, Success and Error, each carrying optional data;
 * Error also carries a throwable. The mask constructors take a bit mask: bit 1 replaces data with
 * null and bit 2 replaces error with null, and then the private constructor stores the two fields.
 * toString chooses its format by checking which kind the instance is.
 */
package com.velnonor.text_on_photo.data.model;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class Result<T> {
    private final T data;
    private final Throwable error;

    public Result(Object data, Throwable error, DefaultConstructorMarker marker) {
        this((T) data, error);
    }

    private Result(T data, Throwable error) {
        this.data = data;
        this.error = error;
    }

    public Result(Object data, Throwable error, int mask, DefaultConstructorMarker marker) {
        // Example: Success(x) passes mask 2, so data stays x and error becomes null, even though
        // the error argument is already null.
        this((mask & 1) != 0 ? null : data, (mask & 2) != 0 ? null : error, null);
    }

    public final T getData() {
        return this.data;
    }

    public final Throwable getError() {
        return this.error;
    }

    @Override
    public String toString() {
        String str;
        // The order of the checks only picks the format. The three kinds are separate final
        // classes, so at most one check matches.
        if (this instanceof Loading) {
            return "Loading[data=" + this.data + ']';
        } else if (this instanceof Success) {
            return "Success[data=" + this.data + ']';
        } else if (this instanceof Error) {
            StringBuilder sb = new StringBuilder();
            sb.append("Error[exception=");
            Throwable error = this.error;
            if (error != null) {
                // If the error is null, the text reads Error[exception=null]. Otherwise it shows
                // the throwable's localized message, which can itself be null.
                str = error.getLocalizedMessage();
            } else {
                str = null;
            }
            sb.append(str);
            sb.append(']');
            return sb.toString();
        } else {
            // Reached only by a subclass other than Loading, Success or Error.
            throw new NoWhenBranchMatchedException();
        }
    }

    public static final class Success<T> extends Result<T> {
        public Success(T data) {
            // Mask 2 forces the error to null, so a Success never carries a throwable.
            super(data, null, 2, null);
        }
    }

    public static final class Error<T> extends Result<T> {
        public Error(Throwable throwable, T data) {
            super(data, throwable, null);
            // The check runs after super has stored the fields, so a null throwable still throws,
            // but only after construction has begun.
            Intrinsics.checkNotNullParameter(throwable, "throwable");
        }

        public Error(Throwable throwable, Object data, int mask, DefaultConstructorMarker marker) {
            this(throwable, (T) ((mask & 2) != 0 ? null : data));
        }

        public Error(Throwable throwable) {
            // Mask 2 clears data, so an Error made from the throwable alone carries no data.
            this(throwable, null, 2, null);
        }
    }

    public static final class Loading<T> extends Result<T> {
        public Loading(T data) {
            // Like Success, this passes mask 2, so a Loading always has a null error.
            super(data, null, 2, null);
        }

        public Loading(Object data, int mask, DefaultConstructorMarker marker) {
            this((T) ((mask & 1) != 0 ? null : data));
        }

        public Loading() {
            // Mask 1 clears data, so Loading() produces Loading[data=null].
            this(null, 1, null);
        }
    }
}
