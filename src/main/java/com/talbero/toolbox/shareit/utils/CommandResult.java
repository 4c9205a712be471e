package com.talbero.toolbox.shareit.utils;

/**
 * 命令结果: the exit code is null when the command could not run.
 */
public final class CommandResult {
    /**
     * Boxed so that null can mean the command never ran. Check for null before unboxing.
     */
    public final Integer exitCode;
    public final String stdout;
    public final String stderr;

    public CommandResult(Integer exitCode, String stdout, String stderr) {
        this.exitCode = exitCode;
        this.stdout = stdout;
        this.stderr = stderr;
    }
}
