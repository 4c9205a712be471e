/*
 * Runs one command in a fresh shell process and packs the exit code, stdout and stderr into a
 * CommandResult. If starting, writing, reading or waiting fails, the result has a null exit code,
 * null stdout and the exception text as stderr.
 */
package com.talbero.toolbox.shareit.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 执行shell命令: starts the shell as a process and feeds it the command.
 */
public final class Shell {
    final RootChecker owner;
    private final String shell;

    public Shell(RootChecker owner, String shell) {
        this.owner = owner;
        this.shell = shell;
    }

    public final CommandResult run(String command) {
        try {
            Process process = new ProcessBuilder(shell).start();
            OutputStream input = process.getOutputStream();
            // Appending exit and then closing stdin lets the shell end after the command, so the
            // reads below reach end of stream.
            input.write((command + "\nexit\n").getBytes());
            input.close();
            String stdout = read(process.getInputStream());
            String stderr = read(process.getErrorStream());
            return new CommandResult(Integer.valueOf(process.waitFor()), stdout, stderr);
        } catch (IOException e) {
            return new CommandResult(null, null, e.toString());
        } catch (InterruptedException e) {
            return new CommandResult(null, null, e.toString());
        }
    }

    private static String read(InputStream stream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        for (int n; (n = stream.read(buf)) != -1;)
            out.write(buf, 0, n);
        // Bytes are decoded with the platform default charset.
        return out.toString();
    }
}
