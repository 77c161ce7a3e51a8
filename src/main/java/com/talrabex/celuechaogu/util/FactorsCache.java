package com.talrabex.celuechaogu.util;

import android.content.Context;

import com.talrabex.celuechaogu.attrdesc.UrlConfig;
import com.talrabex.celuechaogu.bean.FactorsTotal;

import java.util.HashMap;

/**
 * The factor catalogue (SORTED_FACTORS_URL) for the create-strategy pages, kept once it has loaded.
 */
public class FactorsCache {

    public interface FactorsCallback {
        void onFactorsLoaded(FactorsTotal factorsTotal);
    }

    private static FactorsTotal factors;

    public static FactorsTotal getFactors() {
        return factors;
    }

    /**
     * Fetches only when nothing is kept yet; otherwise the kept catalogue goes to the callback, which may be null.
     */
    public static void loadFactorsIfMissing(Context context, FactorsCallback callback) {
        if (factors == null) {
            fetchFactors(context, callback);
        } else if (callback != null) {
            callback.onFactorsLoaded(factors);
        }
    }

    /**
     * The callback hears only of a loaded catalogue; a failure leaves the cache as it was.
     */
    public static void fetchFactors(Context context, final FactorsCallback callback) {
        HttpClient.request(context, new HashMap<String, String>(), UrlConfig.SORTED_FACTORS_URL, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(String msg) {
                factors = JsonUtils.fromJson(msg, FactorsTotal.class);
                if (callback != null) {
                    callback.onFactorsLoaded(factors);
                }
            }

            @Override
            public void onFailure(String msg) {
                LogUtils.logDebug("FactorsCache", "factors: " + msg);
            }

            @Override
            public void onError(Exception e) {
                LogUtils.logDebug("FactorsCache", "factors: " + e);
            }
        });
    }
}
