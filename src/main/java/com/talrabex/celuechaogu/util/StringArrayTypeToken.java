/*
 * Gives Gson the String[] type used to parse the keyword list in KeywordsFetchCallback.
 */
package com.talrabex.celuechaogu.util;

import com.google.gson.reflect.TypeToken;

class StringArrayTypeToken extends TypeToken<String[]> {
    final KeywordsFetchCallback outer;

    StringArrayTypeToken(KeywordsFetchCallback outer) {
        this.outer = outer;
    }
}
