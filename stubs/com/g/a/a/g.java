// Stand-in for the obfuscated copy of TA-Lib's MAType (moving-average kind).
package com.g.a.a;

import com.tictactec.ta.lib.MAType;

public enum g {
    Sma(MAType.Sma),
    Ema(MAType.Ema);

    final MAType real;

    g(MAType real) {
        this.real = real;
    }
}
