package com.velnonor.text_on_photo.screens.text;

import app.data.injection.QuotesRepository;

import java.util.List;

import p.a.w1.b0;
import p.a.w1.q_2;
import p.a.w1.z;

import r.r.h0;

import u.l.b.f;
import u.l.b.j;

/**
 * Quote state holder for the text details screen. It starts at Idle, and state and mutableState
 * hold the same object.
 */
public final class TextDetailsViewModel extends h0 {

    public final QuotesRepository quotesRepository;
    public final q_2<UiState> mutableState;
    public final z<UiState> state;

    /**
     * There are four states. Success and Error carry data and compare by value. Loading and Idle
     * are shared instances with no equals override, so they compare by identity.
     */
    public abstract static class UiState {

        public static final class Success extends UiState {
            public final List<String> quotes;

            /**
             * The list is stored as passed, not copied, so later changes by the caller show up in
             * this state.
             */
            public Success(List<String> list) {
                super((f) null);
                j.e(list, "quotes");
                this.quotes = list;
            }

            /**
             * Two Success states are equal when their quote lists are equal, even if they are
             * different objects.
             */
            @Override
            public boolean equals(Object obj) {
                if (this != obj) {
                    return (obj instanceof Success) && j.a(this.quotes, ((Success) obj).quotes);
                }
                return true;
            }

            @Override
            public int hashCode() {
                // A null list hashes to 0, which keeps hashCode consistent with equals.
                List<String> list = this.quotes;
                if (list != null) {
                    return list.hashCode();
                }
                return 0;
            }

            @Override
            public String toString() {
                StringBuilder builder = new StringBuilder("Success(quotes=");
                builder.append(this.quotes);
                builder.append(")");
                return builder.toString();
            }
        }

        public static final class Error extends UiState {
            public final String message;

            public Error(String str) {
                super((f) null);
                j.e(str, "message");
                this.message = str;
            }

            @Override
            public boolean equals(Object obj) {
                if (this != obj) {
                    return (obj instanceof Error) && j.a(this.message, ((Error) obj).message);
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
                StringBuilder builder = new StringBuilder("Error(message=");
                builder.append(this.message);
                builder.append(")");
                return builder.toString();
            }
        }

        public static final class Loading extends UiState {

            public static final Loading INSTANCE = new Loading();

            public Loading() {
                super((f) null);
            }
        }

        public static final class Idle extends UiState {

            public static final Idle INSTANCE = new Idle();

            public Idle() {
                super((f) null);
            }
        }

        public UiState() {
        }

        /**
         * The f argument is ignored. Every subclass passes null, and this only delegates to the
         * no-arg constructor.
         */
        public UiState(f marker) {
            this();
        }
    }

    public TextDetailsViewModel(QuotesRepository quotesRepo) {
        j.e(quotesRepo, "quotesRepo");
        this.quotesRepository = quotesRepo;
        // One object backs both fields, so a value written through mutableState is what readers of
        // state see.
        q_2<UiState> stateFlow = b0.a(UiState.Idle.INSTANCE);
        this.mutableState = stateFlow;
        this.state = stateFlow;
    }
}
