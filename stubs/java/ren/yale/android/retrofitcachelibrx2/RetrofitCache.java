// Stand-in for the RetrofitCache library (ren.yale.android.retrofitcachelibrx2), written from the
// app's calls. It only keeps its settings: the answers of methods marked @Cache are cached by
// okhttp's own cache in com.obrodor.test.OKHttpUtilsRx2, and mock answers are not rebuilt (no
// method of the app asks for one).
package ren.yale.android.retrofitcachelibrx2;

import android.content.Context;

public class RetrofitCache {
    private static final RetrofitCache instance = new RetrofitCache();
    private Context context;
    private boolean mock;

    public static RetrofitCache getInstance() {
        return instance;
    }

    public RetrofitCache init(Context context) {
        this.context = context.getApplicationContext();
        return this;
    }

    public RetrofitCache enableMock(boolean mock) {
        this.mock = mock;
        return this;
    }
}
