/*
 * Runnable that dismisses the loadingDialog of the owning CandleChartFragment2 each time it runs.
 */
package com.talrabex.celuechaogu.chartView;

class DismissDialogTaskAlt implements Runnable {

    final CandleChartFragment2 owner;

    DismissDialogTaskAlt(CandleChartFragment2 v) {
        this.owner = v;
    }

    @Override
    public void run() {
        owner.loadingDialog.dismiss();
    }
}
