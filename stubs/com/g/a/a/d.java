// Stand-in for the obfuscated copy of TA-Lib's Core: each call goes to the real TA-Lib Core
// (com.tictactec.ta.lib), and the output begin index and element count are copied back into the
// h holders. Outputs are packed from index 0, as TA-Lib does; the return code is dropped.
package com.g.a.a;

import com.tictactec.ta.lib.Core;
import com.tictactec.ta.lib.MInteger;

public class d {
    private final Core core = new Core();

    private static MInteger in(h holder) {
        MInteger m = new MInteger();
        m.value = holder.a;
        return m;
    }

    private static void back(MInteger from, h holder) {
        holder.a = from.value;
    }

    /** Moving average (TA-Lib movingAverage). */
    public void a(int startIdx, int endIdx, double[] inReal, int period, g maType,
            h outBegIdx, h outNbElement, double[] outReal) {
        MInteger beg = in(outBegIdx);
        MInteger nb = in(outNbElement);
        core.movingAverage(startIdx, endIdx, inReal, period, maType.real, beg, nb, outReal);
        back(beg, outBegIdx);
        back(nb, outNbElement);
    }

    /** MACD (TA-Lib macd): MACD line, signal line and histogram. */
    public void a(int startIdx, int endIdx, double[] inReal, int fastPeriod, int slowPeriod,
            int signalPeriod, h outBegIdx, h outNbElement, double[] outMacd,
            double[] outMacdSignal, double[] outMacdHist) {
        MInteger beg = in(outBegIdx);
        MInteger nb = in(outNbElement);
        core.macd(startIdx, endIdx, inReal, fastPeriod, slowPeriod, signalPeriod, beg, nb,
                outMacd, outMacdSignal, outMacdHist);
        back(beg, outBegIdx);
        back(nb, outNbElement);
    }

    /** Stochastic (TA-Lib stoch): slow %K and slow %D. */
    public void a(int startIdx, int endIdx, double[] inHigh, double[] inLow, double[] inClose,
            int fastKPeriod, int slowKPeriod, g slowKMaType, int slowDPeriod, g slowDMaType,
            h outBegIdx, h outNbElement, double[] outSlowK, double[] outSlowD) {
        MInteger beg = in(outBegIdx);
        MInteger nb = in(outNbElement);
        core.stoch(startIdx, endIdx, inHigh, inLow, inClose, fastKPeriod, slowKPeriod,
                slowKMaType.real, slowDPeriod, slowDMaType.real, beg, nb, outSlowK, outSlowD);
        back(beg, outBegIdx);
        back(nb, outNbElement);
    }

    /** Bollinger bands (TA-Lib bbands): upper, middle and lower band. */
    public void a(int startIdx, int endIdx, double[] inReal, int period, double devUp,
            double devDown, g maType, h outBegIdx, h outNbElement, double[] outUpper,
            double[] outMiddle, double[] outLower) {
        MInteger beg = in(outBegIdx);
        MInteger nb = in(outNbElement);
        core.bbands(startIdx, endIdx, inReal, period, devUp, devDown, maType.real, beg, nb,
                outUpper, outMiddle, outLower);
        back(beg, outBegIdx);
        back(nb, outNbElement);
    }

    /** Rate of change (TA-Lib roc): ((price / price n bars ago) - 1) * 100. */
    public void q(int startIdx, int endIdx, double[] inReal, int period, h outBegIdx,
            h outNbElement, double[] outReal) {
        MInteger beg = in(outBegIdx);
        MInteger nb = in(outNbElement);
        core.roc(startIdx, endIdx, inReal, period, beg, nb, outReal);
        back(beg, outBegIdx);
        back(nb, outNbElement);
    }
}
