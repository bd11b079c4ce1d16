/*
 * Chooses AlertDialogManager's build path; only QUESTION wires a negative button.
 */
package vn.tellenix.distributionsales.helps;

public enum AlertDialogType {
    QUESTION,
    CONFIRM
}
