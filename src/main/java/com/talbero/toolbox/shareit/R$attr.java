/*
 * An empty holder: it declares no attribute resource IDs.
 */
package com.talbero.toolbox.shareit;

public final class R$attr {
}
