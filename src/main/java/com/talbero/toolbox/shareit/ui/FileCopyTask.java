/*
 * Copies one file to another in 1 KB chunks and, on any failure, clears the controller's copied
 * flag, deletes the destination and shows a toast. SendClickListener calls run directly, so the
 * copy finishes on the calling thread before that caller decides whether to send.
 */
package com.talbero.toolbox.shareit.ui;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * 具备copy功能的线程
 */
final class FileCopyTask implements Runnable {
    private File destination;
    private File source;
    final SendController owner;

    public FileCopyTask(SendController owner, File source, File destination) {
        this.owner = owner;
        this.destination = destination;
        this.source = source;
    }

    public final void run() {
        byte[] buf = new byte[1024];
        // Resources open in order, so if the source cannot be opened the output stream is never
        // created; both are closed even when a write fails.
        try (FileInputStream input = new FileInputStream(this.source);
             FileOutputStream output = new FileOutputStream(this.destination)) {
            while (true) {
                // read returns -1 at end of stream and otherwise a count up to 1024, written
                // as-is; a 2500-byte file is written as 1024, 1024 and 452 bytes.
                int read = input.read(buf);
                if (read == -1) {
                    output.flush();
                    break;
                }
                output.write(buf, 0, read);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // the owner sends nothing and the partial copy is removed
            this.owner.copied = false;
            this.destination.delete();
            BluetoothOppUtils.showToast("抱歉，重发失败！", this.owner.activity);
        }
    }
}
