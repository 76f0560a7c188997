/*
 * Holds the state of a quotes detail screen as a flow of UiState values. The constructor keeps the
 * repository and seeds one MutableStateFlow with Idle, then exposes that same flow object twice:
 * writable as mutableState and read-only as state. Any value assigned to mutableState is therefore
 * what collectors of state receive. UiState has four cases: Success carries a quote list, Error
 * carries a message, and Loading and Idle are shared singletons without data.
 */
package com.velnonor.text_on_photo.screens.text;

import app.data.injection.QuotesRepository;

import androidx.lifecycle.ViewModel;

import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TextDetailsViewModel extends ViewModel {

    public final QuotesRepository quotesRepository;
    /**
     * Refers to the same flow instance as state, so writes here reach every collector of state.
     */
    public final MutableStateFlow<UiState> mutableState;
    public final StateFlow<UiState> state;

    /**
     * Base of the four state cases; subclasses reach it only through the marker constructor,
     * passing null.
     */
    public abstract static class UiState {

        public static final class Success extends UiState {
            public final List<String> quotes;

            /**
             * Throws if the list is null, naming the parameter quotes; the list reference is
             * stored as given, not copied.
             */
            public Success(List<String> list) {
                super((DefaultConstructorMarker) null);
                Intrinsics.checkNotNullParameter(list, "quotes");
                this.quotes = list;
            }

            @Override
            public boolean equals(Object obj) {
                // Identity short-circuits to true; otherwise two Success values are equal when
                // their lists are equal, so Success([a]) equals a separately built Success([a])
                // and a StateFlow treats the second as no change.
                if (this != obj) {
                    return (obj instanceof Success) && Intrinsics.areEqual(this.quotes, ((Success) obj).quotes);
                }
                return true;
            }

            @Override
            public int hashCode() {
                // Keeps hashCode consistent with equals by using the list's own hash; the 0 branch
                // cannot be reached after the constructor's null check.
                List<String> list = this.quotes;
                if (list != null) {
                    return list.hashCode();
                }
                return 0;
            }

            @Override
            public String toString() {
                // Produces text such as Success(quotes=[a, b]).
                StringBuilder builder = new StringBuilder("Success(quotes=");
                builder.append(this.quotes);
                builder.append(")");
                return builder.toString();
            }
        }

        public static final class Error extends UiState {
            public final String message;

            /**
             * Throws if the message is null; the string is stored as given.
             */
            public Error(String str) {
                super((DefaultConstructorMarker) null);
                Intrinsics.checkNotNullParameter(str, "message");
                this.message = str;
            }

            @Override
            public boolean equals(Object obj) {
                // Two Error values are equal when their message strings are equal, so emitting the
                // same message again counts as no change to a StateFlow.
                if (this != obj) {
                    return (obj instanceof Error) && Intrinsics.areEqual(this.message, ((Error) obj).message);
                }
                return true;
            }

            @Override
            public int hashCode() {
                String str = this.message;
                if (str != null) {
                    return str.hashCode();
                }
                return 0;
            }

            @Override
            public String toString() {
                // Produces text such as Error(message=timeout).
                StringBuilder builder = new StringBuilder("Error(message=");
                builder.append(this.message);
                builder.append(")");
                return builder.toString();
            }
        }

        public static final class Loading extends UiState {

            /**
             * Loading defines no equals, so two Loading objects are equal only if identical; this
             * shared instance gives the case one comparable value.
             */
            public static final Loading INSTANCE = new Loading();

            public Loading() {
                super((DefaultConstructorMarker) null);
            }
        }

        public static final class Idle extends UiState {

            /**
             * Same single shared value as Loading, used as the flow's starting state.
             */
            public static final Idle INSTANCE = new Idle();

            public Idle() {
                super((DefaultConstructorMarker) null);
            }
        }

        public UiState() {
        }

        /**
         * Takes the marker only to select this overload and ignores it.
         */
        public UiState(DefaultConstructorMarker marker) {
            this();
        }
    }

    public TextDetailsViewModel(QuotesRepository quotesRepo) {
        Intrinsics.checkNotNullParameter(quotesRepo, "quotesRepo");
        this.quotesRepository = quotesRepo;
        // Collectors see Idle until some code assigns a new value to mutableState.
        MutableStateFlow<UiState> stateFlow = StateFlowKt.MutableStateFlow(UiState.Idle.INSTANCE);
        this.mutableState = stateFlow;
        this.state = stateFlow;
    }
}
