/*
 * Holds IDs for two XML resources, 0x7f050000 and 0x7f050001.
 */
package com.talbero.toolbox.shareit;

public final class R$xml {
    public static final int files_sift=0x7f050000;
    public static final int zip_sift=0x7f050001;
}
