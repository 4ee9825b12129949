/*
 * Callback a listener implements to react to a false-response click; it receives toReportFrageId.
 */
package de.hp.callbacks;

public interface OnFalseResponseListener {
    void onFalseResponseClicked(int toReportFrageId);
}
