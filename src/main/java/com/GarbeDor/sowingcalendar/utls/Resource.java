/*
 * Immutable result holder in one of three states. Success carries data, Error carries a message
 * and Loading carries neither. The getters return null for whatever a state lacks.
 */
package com.GarbeDor.sowingcalendar.utls;

public abstract class Resource<T>{

    public enum Status2 { SUCCESS, ERROR, LOADING }

    private final T data;
    private final String message;

    /**
     * The constructor is private, so the three nested classes are the only subclasses. The status
     * is not kept in a field, so callers tell states apart by subclass.
     */
    private Resource(Status2 status, T data, String message) {
        this.data = data;
        this.message = message;
    }

    public static final class Success<T> extends Resource<T> {
        public Success(T data) {
            super(Status2.SUCCESS, data, null);
        }
    }

    public static final class Error<T> extends Resource<T> {
        public Error(String message) {
            super(Status2.ERROR, null, message);
        }
    }

    public static final class Loading<T> extends Resource<T> {
        public Loading() {
            super(Status2.LOADING, null, null);
        }
    }

    public final T getData() {
        return data;
    }

    public final String getMessage() {
        return message;
    }
}
