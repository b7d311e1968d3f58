// Stand-in for the LoadSir library (com.kingja.loadsir), written from the app's calls.
package com.kingja.loadsir.core;

import com.kingja.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the page states set up once with beginBuilder()...commit(), and wraps a screen's content
 * in a LoadService that can show them.
 */
public class LoadSir {
    private static LoadSir sDefault;
    private final List<Callback> mCallbacks;
    private final Class<? extends Callback> mDefaultCallback;

    private LoadSir(Builder builder) {
        mCallbacks = builder.mCallbacks;
        mDefaultCallback = builder.mDefaultCallback;
    }

    public static LoadSir getDefault() {
        if (sDefault == null) {
            sDefault = new LoadSir(new Builder());
        }
        return sDefault;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    /**
     * Wraps the content of target (an Activity) and shows the default state, if one was set;
     * taps on a state's page go to onReloadListener.
     */
    public LoadService register(Object target, Callback.OnReloadListener onReloadListener) {
        return new LoadService(target, onReloadListener, mCallbacks, mDefaultCallback);
    }

    public static class Builder {
        private final List<Callback> mCallbacks = new ArrayList<>();
        private Class<? extends Callback> mDefaultCallback;

        public Builder addCallback(Callback callback) {
            mCallbacks.add(callback);
            return this;
        }

        public Builder setDefaultCallback(Class<? extends Callback> defaultCallback) {
            mDefaultCallback = defaultCallback;
            return this;
        }

        /** Makes this set-up the one getDefault() returns. */
        public void commit() {
            sDefault = new LoadSir(this);
        }
    }
}
