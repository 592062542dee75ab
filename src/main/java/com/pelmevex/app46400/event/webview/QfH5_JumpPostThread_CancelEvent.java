/*
 * Fieldless marker event whose type alone is the signal it carries.
 */
package com.pelmevex.app46400.event.webview;

public class QfH5_JumpPostThread_CancelEvent {
}
