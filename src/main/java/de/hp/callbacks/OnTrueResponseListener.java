/*
 * Callback a listener implements to react to a true-response click; it takes no arguments.
 */
package de.hp.callbacks;

public interface OnTrueResponseListener {
    void onTrueResponseClicked();
}
