/*
 * Subclass of AdEventListener that adds no members of its own.
 */
package app.dialog;

import ads.AdEventListener;

public final class DefaultPopupDialog extends AdEventListener {
}
