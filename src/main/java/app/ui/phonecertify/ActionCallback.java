/*
 * Declares a single no-argument action for callers to run.
 */
package app.ui.phonecertify;

public interface ActionCallback {
    void run();
}
