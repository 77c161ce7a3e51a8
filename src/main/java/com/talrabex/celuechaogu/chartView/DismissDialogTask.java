/*
 * Runnable that dismisses the owning fragment's loadingDialog each time it runs.
 */
package com.talrabex.celuechaogu.chartView;

class DismissDialogTask implements Runnable {

    final CandleChartFragment owner;

    DismissDialogTask(CandleChartFragment v) {
        this.owner = v;
    }

    @Override
    public void run() {
        owner.loadingDialog.dismiss();
    }
}
