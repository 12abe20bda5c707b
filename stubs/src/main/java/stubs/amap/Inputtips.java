/*
 * Stand-in for the AMap search SDK (no AMap network service is reachable here), under the names
 * the app's code uses. Input tips; its search core (InputtipsSearchCore) answers from
 * the place list shipped in amap-places.tsv.
 */
package stubs.amap;

import android.content.Context;

import java.util.List;

/**
 * Has no listener setter or request methods, unlike the SDK's Inputtips.
 */
public class Inputtips {
    public IInputtipsSearch searchCore;

    public Inputtips(Context context, InputtipsQuery query) {
        searchCore = new InputtipsSearchCore(context, query);
    }

    /**
     * Receives the tips on the main thread (rCode 1000 on success; an empty list when nothing
     * matches).
     */
    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }
}
